/*
 * Reads and writes EpgDto, whose channels and timeSlots lists are required and whose trackingPiano
 * is optional with default null. Parsing of list elements is delegated to list adapters that Moshi
 * resolves from parameterized List types, and these are requested when this adapter is
 * constructed. fromJson records in a bitmask whether trackingPiano appeared. It then uses either
 * the primary constructor or a cached reflective constructor that applies defaults.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import java.lang.reflect.Constructor

class EpgDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpgDto>() {

    @Volatile
    private var constructorRef: Constructor<EpgDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("channels", "timeSlots",
        "trackingPiano")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose to
     * erasure, so Moshi can choose the element adapter.
     */
    private val listOfEpgSingleChannelDtoAdapter: JsonAdapter<List<EpgSingleChannelDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EpgSingleChannelDto::class.java), emptySet(), "channels")

    private val listOfTimeSlotDtoAdapter: JsonAdapter<List<TimeSlotDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TimeSlotDto::class.java),
            emptySet(), "timeSlots")

    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> =
        moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

    override fun fromJson(reader: JsonReader): EpgDto? {
        var channels: List<EpgSingleChannelDto>? = null
        var timeSlots: List<TimeSlotDto>? = null
        var trackingPiano: TrackingPiano? = null
        // Bit 2 is cleared once trackingPiano was read, otherwise its default value is used
        var trackingPianoMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array is accepted and yields an empty list; only null or an absent
                // key fails.
                0 -> channels = listOfEpgSingleChannelDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("channels", "channels", reader)
                1 -> timeSlots = listOfTimeSlotDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timeSlots", "timeSlots", reader)
                2 -> {
                    trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
                    // Bit 2 matches trackingPiano's position as the third constructor parameter.
                    trackingPianoMask = trackingPianoMask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"channels": [], "timeSlots": []} the mask stays -1, so the reflective path runs.
        // Because the default is null, both paths yield null for a trackingPiano that is missing
        // or explicitly null.
        if (trackingPianoMask == 0xfffffffb.toInt()) {
            return EpgDto(
                    channels = channels ?: throw Util.missingProperty("channels", "channels", reader),
                    timeSlots = timeSlots ?: throw Util.missingProperty("timeSlots", "timeSlots",
                            reader),
                    trackingPiano = trackingPiano
            )
        }
        // This is looked up once and cached in constructorRef. Its parameters are the three
        // properties, the int mask and a marker, which is passed as null below.
        val localConstructor: Constructor<EpgDto> = this.constructorRef
                ?: EpgDto::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        TrackingPiano::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                channels ?: throw Util.missingProperty("channels", "channels", reader),
                timeSlots ?: throw Util.missingProperty("timeSlots", "timeSlots", reader),
                trackingPiano,
                trackingPianoMask,
                null
        )
    }

    /**
     * Every key is written, including trackingPiano when it is null; whether a JSON null actually
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EpgDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        listOfEpgSingleChannelDtoAdapter.toJson(writer, value_.channels)
        writer.name("timeSlots")
        listOfTimeSlotDtoAdapter.toJson(writer, value_.timeSlots)
        writer.name("trackingPiano")
        nullableTrackingPianoAdapter.toJson(writer, value_.trackingPiano)
        writer.endObject()
    }

    /**
     * 28 is the exact length: 21 prefix characters, 6 for EpgDto and one parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("EpgDto").append(')')
    }
}
