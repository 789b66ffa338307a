/*
 * Converts Publisher to and from JSON while requiring all four string properties to be present and
 * non-null. fromJson reads keys in one pass and fails at once on a null value. After the object
 * closes, it fails for any key that never appeared. Only when both checks pass is a Publisher
 * constructed. toJson writes the four keys in a fixed order through the same String adapter.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PublisherJsonAdapter(moshi: Moshi) : JsonAdapter<Publisher>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "partner", "publisherType", "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Publisher {
        reader.beginObject()
        var name = null as String?
        var partner = null as String?
        var publisherType = null as String?
        var id = null as String?
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null here means the key was present with a JSON null, which is reported as
                    // an unexpected null naming the property and the reader's path.
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    partner = stringAdapter.fromJson(reader)
                    if (partner == null) {
                        throw Util.unexpectedNull("partner", "partner", reader)
                    }
                }
                2 -> {
                    publisherType = stringAdapter.fromJson(reader)
                    if (publisherType == null) {
                        throw Util.unexpectedNull("publisherType", "publisherType", reader)
                    }
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                -1 -> {
                    // Extra keys are tolerated: name and value are discarded without affecting the
                    // required-field checks.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A variable still null after endObject can only mean its key never appeared, because
        // present nulls already threw inside the loop. For
        // {"name":"a","partner":"b","publisherType":"c"} the first three checks pass and the id
        // check throws a missing-property error.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (partner == null) {
            throw Util.missingProperty("partner", "partner", reader)
        }
        if (publisherType == null) {
            throw Util.missingProperty("publisherType", "publisherType", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        // At this point Kotlin smart-casts the four locals to non-null String.
        return Publisher(
            name = name,
            partner = partner,
            publisherType = publisherType,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: Publisher?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("partner")
        stringAdapter.toJson(writer, value_.partner)
        writer.name("publisherType")
        stringAdapter.toJson(writer, value_.publisherType)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Publisher")
        sb.append(')')
        return sb.toString()
    }
}
