/*
 * Converts between a JSON object and Region with Moshi's streaming reader and writer. The
 * constructor fetches one String adapter from the given Moshi instance, and both directions pass
 * every property through it. Reading keeps the last value seen for each of id, name and partner
 * and builds Region only after the closing brace, so an explicit null fails at once while an
 * absent key fails at the end. Writing emits the three keys in a fixed order.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {
    /**
     * Key names are pre-encoded here, so selectName returns the index in this list (0 for id
     * through 2 for partner) or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "partner")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Capacity 28 is exactly the length of GeneratedJsonAdapter(Region).
     */
    override fun toString(): String = StringBuilder(28).append("GeneratedJsonAdapter(").append("Region").append(')').toString()

    override fun fromJson(reader: JsonReader): Region {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var partner: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields in the input don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    partner = this.stringAdapter.fromJson(reader)
                    if (partner == null) {
                        throw Util.unexpectedNull("partner", "partner", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been read.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (partner == null) {
            throw Util.missingProperty("partner", "partner", reader)
        }
        return Region(id, name, partner)
    }

    override fun toJson(writer: JsonWriter, value: Region?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("partner")
        this.stringAdapter.toJson(writer, value.partner)
        writer.endObject()
    }
}
