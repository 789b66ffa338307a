/*
 * Holds parsed library and license data with value-based equality. Builder takes a JSON string,
 * parses it with LibraryParser and sorts libraries by case-insensitive name. withJson must be
 * called before build.
 */
package app.libs

import app.libs.entity.Library
import app.libs.entity.License
import app.libs.parser.LibraryParser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.serialization.Serializable

@Serializable
public class Libs(
    public val libraries: ImmutableList<Library>,
    public val licenses: ImmutableSet<License>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Libs) return false
        if (libraries != other.libraries) return false
        if (licenses != other.licenses) return false

        return true
    }

    override fun hashCode(): Int {
        var result = libraries.hashCode()
        // Combines both fields that equals compares, so equal instances hash equally.
        result = 31 * result + licenses.hashCode()
        return result
    }

    override fun toString(): String {
        return "Libs(libraries=$libraries, licenses=$licenses)"
    }

    public class Builder() {
        /**
         * Stays null until withJson is called, which makes build fail.
         */
        private var jsonData: String? = null

        public fun withJson(stringData: String): Builder {
            // A later call replaces the earlier string; returning this allows chaining into build.
            jsonData = stringData
            return this
        }

        public fun build(): Libs {
            // checkNotNull throws IllegalStateException with the message below when no JSON was
            // given.
            val jsonData = checkNotNull(jsonData) {
                """Please provide the required library data via the available APIs.
Depending on the platform this can be done for example via `Libs.Builder().withJson()`.
For Android there exists an `Libs.Builder().withContext(context).build()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.
When using compose or other parent modules, please check their corresponding APIs."""
            }

            val parsedData = LibraryParser.parse(jsonData)


            return Libs(
                // Sorting the retrieved list by name, ignoring case
                libraries = parsedData.libraries.sortedWith(LibNameComparator()).toImmutableList(),
                licenses = parsedData.licenses.toImmutableSet()
            )
        }

        internal class LibNameComparator : Comparator<Library> {
            override fun compare(lib1: Library, lib2: Library): Int {
                // Sort alphabetically, ignoring case
                return compareValues(lib1.name.lowercase(), lib2.name.lowercase())
            }
        }
    }
}
