/*
 * Converts ATICustomVars to and from a JSON object field by field. It uses one nullable String
 * adapter and one nullable Int adapter, both taken from the Moshi instance at construction.
 * Reading walks the object's keys once, keeps each recognized value in a local, and builds the
 * data class after the closing brace. Writing emits all ten names in a fixed order. Both
 * directions rely on the same key list in options.
 */
package de.dradefen.dalletec.api.model.ard.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ATICustomVarsJsonAdapter(moshi: Moshi) : JsonAdapter<ATICustomVars>() {
    /**
     * Each name's position here is the index selectName returns, and the when-branches in fromJson
     * are numbered to match. Reordering or inserting a name without renumbering them would store
     * values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("clipTitle", "mediaType", "lra", "channel", "show", "contentTypes", "mediaDistributionType", "contentId", "metadataId", "clipLength")
    /**
     * One adapter serves all seven nullable String fields, not only clipTitle.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clipTitle")
    /**
     * The boxed Integer type lets a JSON null come back as a null Int; this adapter serves all
     * three Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "mediaDistributionType")

    override fun toString(): String = StringBuilder(35)
        .append("GeneratedJsonAdapter(").append("ATICustomVars").append(')').toString()

    /**
     * Keys may arrive in any order, and a key that appears twice keeps its last value. Example:
     * {"contentId": 5, "foo": true} gives contentId 5, skips foo, and leaves the other nine fields
     * null.
     */
    override fun fromJson(reader: JsonReader): ATICustomVars {
        var clipTitle: String? = null
        var mediaType: String? = null
        var lra: String? = null
        var channel: String? = null
        var show: String? = null
        var contentTypes: String? = null
        var mediaDistributionType: Int? = null
        var contentId: Int? = null
        var metadataId: String? = null
        var clipLength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name matching no entry in options yields -1; both the name and its whole value,
            // nested objects included, must be skipped so the reader stays in step.
            when (reader.selectName(options)) {
                0 -> clipTitle = nullableStringAdapter.fromJson(reader)
                1 -> mediaType = nullableStringAdapter.fromJson(reader)
                2 -> lra = nullableStringAdapter.fromJson(reader)
                3 -> channel = nullableStringAdapter.fromJson(reader)
                4 -> show = nullableStringAdapter.fromJson(reader)
                5 -> contentTypes = nullableStringAdapter.fromJson(reader)
                6 -> mediaDistributionType = nullableIntAdapter.fromJson(reader)
                7 -> contentId = nullableIntAdapter.fromJson(reader)
                8 -> metadataId = nullableStringAdapter.fromJson(reader)
                9 -> clipLength = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves a caller's reader positioned just after this object,
        // which nested reading depends on.
        reader.endObject()
        return ATICustomVars(
            clipTitle = clipTitle,
            mediaType = mediaType,
            lra = lra,
            channel = channel,
            show = show,
            contentTypes = contentTypes,
            mediaDistributionType = mediaDistributionType,
            contentId = contentId,
            metadataId = metadataId,
            clipLength = clipLength
        )
    }

    /**
     * The ten names are written in the same order no matter how they were read. Whether a null
     * field appears as null or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ATICustomVars?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clipTitle")
        nullableStringAdapter.toJson(writer, value.clipTitle)
        writer.name("mediaType")
        nullableStringAdapter.toJson(writer, value.mediaType)
        writer.name("lra")
        nullableStringAdapter.toJson(writer, value.lra)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("show")
        nullableStringAdapter.toJson(writer, value.show)
        writer.name("contentTypes")
        nullableStringAdapter.toJson(writer, value.contentTypes)
        writer.name("mediaDistributionType")
        nullableIntAdapter.toJson(writer, value.mediaDistributionType)
        writer.name("contentId")
        nullableIntAdapter.toJson(writer, value.contentId)
        writer.name("metadataId")
        nullableStringAdapter.toJson(writer, value.metadataId)
        writer.name("clipLength")
        nullableIntAdapter.toJson(writer, value.clipLength)
        writer.endObject()
    }
}
