/*
 * Maps ImageMapDto to and from a JSON object whose one required key, aspect16x9, holds a nested
 * image object. That object is read and written by an ImageDto adapter obtained from Moshi.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageMapDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageMapDto>() {
    private val options = JsonReader.Options.of("aspect16x9")

    private val imageDtoAdapter: JsonAdapter<ImageDto> = moshi.adapter(ImageDto::class.java, emptySet(), "aspect16x9")

    /**
     * Every other key is skipped, so it has no effect on the result.
     */
    override fun fromJson(reader: JsonReader): ImageMapDto {
        var aspect16x9: ImageDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    aspect16x9 = imageDtoAdapter.fromJson(reader)
                    // A JSON null here fails immediately; an absent key fails instead at the
                    // missingProperty check after endObject.
                    if (aspect16x9 == null) {
                        throw Util.unexpectedNull("aspect16x9", "aspect16x9", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageMapDto(
            aspect16x9 = aspect16x9
                ?: throw Util.missingProperty("aspect16x9", "aspect16x9", reader),
        )
    }

    /**
     * Throws on a null value rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ImageMapDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("aspect16x9")
        imageDtoAdapter.toJson(writer, value.aspect16x9)
        writer.endObject()
    }

    /**
     * Returns the same text that the sibling adapters build with buildString.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageMapDto)"
    }
}
