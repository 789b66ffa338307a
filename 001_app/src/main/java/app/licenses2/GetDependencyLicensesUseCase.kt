/*
 * A cold flow: each collection reads and parses the raw resource again on the IO dispatcher, then
 * emits one sorted list that toUiStateFlow wraps in UiState.
 */
package app.licenses2

import android.content.Context
import app.library.Library
import app.library.LibraryId
import app.library.Licence
import app.state.UiState
import app.state.toUiStateFlow
import dagger.hilt.android.qualifiers.ApplicationContext
import de.dradefen.dalletec.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject

/**
 * The libraries the app ships with their licences, from the raw resource aboutlibraries.json (the
 * AboutLibraries format: "libraries" with uniqueId, name, developers, licenses keys and artifactVersion,
 * and the "licenses" they name), sorted by name.
 */
class GetDependencyLicensesUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    operator fun invoke(): Flow<UiState<List<Library>>> = flow {
        // The whole resource is read into one string, and use closes the reader afterwards.
        val json = JSONObject(context.resources.openRawResource(R.raw.aboutlibraries).bufferedReader().use { it.readText() })
        // A missing top-level "licenses" object becomes an empty one, so every licence lookup
        // yields null and the libraries show no licence.
        val licences = json.optJSONObject("licenses") ?: JSONObject()
        // getJSONArray throws when "libraries" is missing, which ends the flow before anything is
        // emitted.
        val list = json.getJSONArray("libraries")
        // Sorting by lowercased name keeps capitals from grouping first; for example "okhttp"
        // sorts before "Retrofit".
        emit((0 until list.length()).map { index ->
            val library = list.getJSONObject(index)
            // Only the first licence id counts; for example ["MIT", "Apache-2.0"] looks up "MIT"
            // in the licenses map.
            val licence = library.optJSONArray("licenses")?.optString(0)?.let(licences::optJSONObject)
            // An empty or missing name falls back to uniqueId. An empty author, licence content or
            // version becomes null.
            Library(
                id = LibraryId(library.getString("uniqueId")),
                name = library.optString("name").ifEmpty { library.getString("uniqueId") },
                author = library.optJSONArray("developers")?.optJSONObject(0)?.optString("name")?.ifEmpty { null },
                license = licence?.let { Licence(it.getString("name"), it.optString("content").ifEmpty { null }) },
                version = library.optString("artifactVersion").ifEmpty { null },
            )
        }.sortedBy { it.name.lowercase() })
    }.flowOn(Dispatchers.IO).toUiStateFlow()
}
