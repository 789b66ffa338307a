/*
 * Converts TimeSlotDto to and from JSON with Moshi, delegating the int and string values to
 * adapters resolved once from the given Moshi instance. fromJson collects both values while
 * skipping unknown names, then constructs the DTO directly, since neither property has a default.
 * toJson writes both names back in the same order.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
public class TimeSlotDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeSlotDto>() {
    /**
     * Indices 0 and 1 here are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("heightUnits", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "heightUnits")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Both properties are required. An explicit null fails inside the loop with unexpectedNull,
     * and absence fails after endObject with missingProperty. A repeated name keeps its last
     * value. Example: {"title":"x"} throws missingProperty for heightUnits, which is checked
     * first.
     */
    public override fun fromJson(reader: JsonReader): TimeSlotDto {
        var heightUnits1: Int? = null
        var title2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    val _heightUnits1 = intAdapter.fromJson(reader)
                    if (_heightUnits1 == null) {
                        throw Util.unexpectedNull("heightUnits", "heightUnits", reader)
                    }
                    heightUnits1 = _heightUnits1
                }
                1 -> {
                    val _title2 = stringAdapter.fromJson(reader)
                    if (_title2 == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    title2 = _title2
                }
            }
        }
        reader.endObject()
        return TimeSlotDto(
            heightUnits = heightUnits1 ?: throw Util.missingProperty("heightUnits", "heightUnits", reader),
            title = title2 ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, `value_`: TimeSlotDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heightUnits")
        intAdapter.toJson(writer, `value_`.heightUnits)
        writer.name("title")
        stringAdapter.toJson(writer, `value_`.title)
        writer.endObject()
    }

    /**
     * 33 is 21 characters for "GeneratedJsonAdapter(", plus 11 for "TimeSlotDto", plus 1 for ')'.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TimeSlotDto").append(')')
    }
}
