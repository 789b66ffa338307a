/*
 * Converts a JSON object to a LiveNowEvent and back, reading one key at a time against a fixed
 * list of names. Matched values go into nullable locals, which are checked only after the whole
 * object has been read, so keys may come in any order and unknown keys are dropped. Every field
 * except currentStartDate must be present and non-null, or reading fails. Writing emits all seven
 * keys in a fixed order and passes the nested title and image to their own adapters.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveNowEventJsonAdapter(moshi: Moshi) : JsonAdapter<LiveNowEvent>() {
    /**
     * selectName returns the position of a name in this list, so the when branches below must
     * follow this exact order; for example "startDate" yields 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "title",
        "image",
        "currentStartDate",
        "startDate",
        "endDate",
        "synopsis")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(),
        "id")
    private val liveNowEventTitleAdapter: JsonAdapter<LiveNowEventTitle?> =
        moshi.adapter<LiveNowEventTitle>(LiveNowEventTitle::class.java,
            emptySet(),
            "title")
    /**
     * This has the same String adapter type as stringAdapter, so the difference in nullability
     * comes only from the checks in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String>(String::class.java,
            emptySet(),
            "currentStartDate")
    private val liveNowEventImageAdapter: JsonAdapter<LiveNowEventImage> =
        moshi.adapter<LiveNowEventImage>(LiveNowEventImage::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): LiveNowEvent {
        var id: String? = null
        var title: LiveNowEventTitle? = null
        var image: LiveNowEventImage? = null
        var currentStartDate: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var synopsis: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given as JSON null fails here at once, while an absent key is caught later
                // by missingProperty; a repeated key simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = liveNowEventTitleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                2 -> image = liveNowEventImageAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("image", "image", reader)
                // This is the only field allowed to be null or absent, so its result is stored
                // without a check.
                3 -> currentStartDate = nullableStringAdapter.fromJson(reader)
                4 -> startDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("startDate", "startDate", reader)
                5 -> endDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("endDate", "endDate", reader)
                6 -> synopsis = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("synopsis", "synopsis", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value after its name leaves the reader at the next key; for
                    // example {"id":"a","foo":[1,2]} drops the whole array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, so each required field is checked here;
        // for {"id":"a"} this throws on title first.
        return LiveNowEvent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            currentStartDate = currentStartDate,
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            synopsis = synopsis ?: throw Util.missingProperty("synopsis", "synopsis", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveNowEvent?) {
        // A null event is refused rather than written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        liveNowEventTitleAdapter.toJson(writer, value_.title)
        writer.name("image")
        liveNowEventImageAdapter.toJson(writer, value_.image)
        writer.name("currentStartDate")
        nullableStringAdapter.toJson(writer, value_.currentStartDate)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value_.synopsis)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveNowEvent)"
    }
}
