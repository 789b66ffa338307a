/*
 * Converts AGFTracking to and from a JSON object holding a single agfMetaDataSDK key. The nested
 * object is handed to an AgfMetadataSDK adapter that is resolved from the Moshi instance at
 * construction. fromJson matches keys against a prebuilt options table, skips any other key along
 * with its value, and creates the object only after the closing brace. toJson always writes that
 * one key.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AGFTrackingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AGFTracking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agfMetaDataSDK")

    private val agfMetadataSDKAdapter: JsonAdapter<AgfMetadataSDK> =
        moshi.adapter<AgfMetadataSDK>(AgfMetadataSDK::class.java, emptySet(),
            "agfMetaDataSDK")

    override fun fromJson(reader: JsonReader): AGFTracking {
        var agfMetaDataSDK: AgfMetadataSDK? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for this key throws through Util.unexpectedNull instead of
                // being kept.
                0 -> agfMetaDataSDK = agfMetadataSDKAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agfMetaDataSDK", "agfMetaDataSDK", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves the local null, so Util.missingProperty throws; if the key appears
        // twice, the last value read wins.
        return AGFTracking(
            agfMetaDataSDK = agfMetaDataSDK ?: throw Util.missingProperty("agfMetaDataSDK", "agfMetaDataSDK", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AGFTracking?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agfMetaDataSDK")
        agfMetadataSDKAdapter.toJson(writer, value.agfMetaDataSDK)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact built length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * "AGFTracking" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AGFTracking").append(')')
    }
}
