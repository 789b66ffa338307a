/*
 * Reads and writes a GeneralContent JSON object with nine required keys. Seven of the keys are
 * strings; "copytext" and "teaserImages" are arrays whose elements go through the adapters Moshi
 * supplies for Copytext and TeaserImage. fromJson collects values into nullable locals while
 * streaming keys, skips unknown keys, and checks for missing ones only after endObject. toJson
 * emits the nine keys in the same alphabetical order as the options table, so its output reads
 * back through fromJson unchanged.
 */
package de.dradefen.dalletec.api.model.daserste.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.dradefen.dalletec.api.model.daserste.common.Copytext
import de.dradefen.dalletec.api.model.daserste.common.TeaserImage

class GeneralContentJsonAdapter(moshi: Moshi) : JsonAdapter<GeneralContent>() {
    /**
     * The keys are in alphabetical order, and their positions 0 to 8 are the branch numbers in
     * fromJson. Inserting a key in the middle shifts every later index, so each affected branch
     * must be renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("copytext", "externalId",
            "headline", "id", "teaserHeadlineLong", "teaserImages", "teaserTextLong", "type",
            "weburl")

    /**
     * The list type is built at runtime because List<Copytext> cannot be passed as a plain Class.
     * An empty array still satisfies the required check.
     */
    private val listOfCopytextAdapter: JsonAdapter<List<Copytext>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Copytext::class.java), emptySet(), "copytext")

    /**
     * One String adapter is shared by all seven string fields: externalId, headline, id,
     * teaserHeadlineLong, teaserTextLong, type and weburl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "externalId")

    /**
     * This adapter works the same way as the Copytext list adapter. Any failure inside a
     * TeaserImage element surfaces as that element adapter's exception.
     */
    private val listOfTeaserImageAdapter: JsonAdapter<List<TeaserImage>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            TeaserImage::class.java), emptySet(), "teaserImages")

    override fun fromJson(reader: JsonReader): GeneralContent {
        // Each local stays null until its key is read. Null therefore means 'not seen', because
        // explicit JSON nulls are rejected before assignment.
        var copytext: List<Copytext>? = null
        var externalId: String? = null
        var headline: String? = null
        var id: String? = null
        var teaserHeadlineLong: String? = null
        var teaserImages: List<TeaserImage>? = null
        var teaserTextLong: String? = null
        var type: String? = null
        var weburl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: the key "id" yields 3 and goes to the id branch. A key such as "date"
            // yields -1 and is skipped.
            when (reader.selectName(options)) {
                // A JSON null array fails immediately. A missing key is only caught at
                // construction.
                0 -> copytext = listOfCopytextAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'copytext' was null at ${reader.path}")
                1 -> externalId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'externalId' was null at ${reader.path}")
                2 -> headline = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'headline' was null at ${reader.path}")
                3 -> id = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                4 -> teaserHeadlineLong = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'teaserHeadlineLong' was null at ${reader.path}")
                5 -> teaserImages = listOfTeaserImageAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'teaserImages' was null at ${reader.path}")
                6 -> teaserTextLong = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'teaserTextLong' was null at ${reader.path}")
                7 -> type = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                8 -> weburl = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'weburl' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, even when the unknown value is a nested structure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported in argument order, so when both "copytext" and "weburl" are
        // missing, the exception names 'copytext'. reader.path here reflects the position after
        // the object has been closed.
        return GeneralContent(
                copytext = copytext ?: throw JsonDataException("Required property 'copytext' missing at ${reader.path}"),
                externalId = externalId ?: throw JsonDataException("Required property 'externalId' missing at ${reader.path}"),
                headline = headline ?: throw JsonDataException("Required property 'headline' missing at ${reader.path}"),
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
                teaserHeadlineLong = teaserHeadlineLong ?: throw JsonDataException("Required property 'teaserHeadlineLong' missing at ${reader.path}"),
                teaserImages = teaserImages ?: throw JsonDataException("Required property 'teaserImages' missing at ${reader.path}"),
                teaserTextLong = teaserTextLong ?: throw JsonDataException("Required property 'teaserTextLong' missing at ${reader.path}"),
                type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
                weburl = weburl ?: throw JsonDataException("Required property 'weburl' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: GeneralContent?) {
        // A null value throws NullPointerException instead of writing JSON null, unlike the
        // nullable parameter type suggests.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The write order matches the options table. Each name call must be followed by exactly
        // one value before the next name.
        writer.beginObject()
        writer.name("copytext")
        listOfCopytextAdapter.toJson(writer, value.copytext)
        writer.name("externalId")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("headline")
        stringAdapter.toJson(writer, value.headline)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("teaserHeadlineLong")
        stringAdapter.toJson(writer, value.teaserHeadlineLong)
        writer.name("teaserImages")
        // Each TeaserImage is written by the element adapter Moshi resolved for that type.
        listOfTeaserImageAdapter.toJson(writer, value.teaserImages)
        writer.name("teaserTextLong")
        stringAdapter.toJson(writer, value.teaserTextLong)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("weburl")
        stringAdapter.toJson(writer, value.weburl)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        // removeSuffix strips "JsonAdapter" from the class name, giving
        // "GeneratedJsonAdapter(GeneralContent)". The 46 is only an initial capacity.
        append("GeneralContentJsonAdapter".removeSuffix("JsonAdapter").let { "GeneratedJsonAdapter(" + it }).append(')')
    }
}
