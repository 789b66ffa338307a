/*
 * Reads and writes an AmsProfile as a JSON object, one field at a time. fromJson walks the object
 * once. It maps each known key through the options table to a local slot and builds the profile
 * only after endObject, so a missing required field fails with its key name. toJson writes the six
 * keys in a fixed order. The typed adapters are fetched from the Moshi instance once, at
 * construction, and reused on every call.
 */
package de.dradefen.dalletec.api.services.ard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AmsProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmsProfile>() {
    /**
     * Key order here defines the indexes 0 to 5 that selectName returns in fromJson; reordering it
     * would send values into the wrong slots.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "displayName", "isSubUser", "photoURL", "pin", "ageRating")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSubUser")

    /**
     * Same String lookup as stringAdapter, but typed nullable, so a JSON null for pin is kept,
     * while uid rejects it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pin")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ageRating")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AmsProfile").append(')')
    }

    override fun fromJson(reader: JsonReader): AmsProfile {
        reader.beginObject()

        // Each slot stays null until its key is seen; a repeated key overwrites the earlier value.
        var userId: String? = null
        var displayName: String? = null
        var isSubUser: Boolean? = null
        var photoUrl: String? = null
        var pin: String? = null
        var ageRating: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means a key outside options; both its name and value are skipped, so
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with a JSON null fails here for a required field, which is a
                // different error from the missing-key check after the loop.
                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uid", "uid", reader)

                1 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayName", "displayName", reader)

                2 -> isSubUser = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSubUser", "isSubUser", reader)

                3 -> photoUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("photoURL", "photoURL", reader)

                // Optional fields accept null, and a missing key leaves them null as well.
                4 -> pin = nullableStringAdapter.fromJson(reader)

                5 -> ageRating = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required checks run only after endObject and in this order, so {"uid":"a"} fails on
        // displayName first.
        return AmsProfile(
            uid = userId ?: throw Util.missingProperty("uid", "uid", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
            isSubUser = isSubUser ?: throw Util.missingProperty("isSubUser", "isSubUser", reader),
            photoURL = photoUrl ?: throw Util.missingProperty("photoURL", "photoURL", reader),
            pin = pin,
            ageRating = ageRating
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AmsProfile?
    ) {
        // This adapter never writes a null profile itself; null output needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("isSubUser")
        booleanAdapter.toJson(writer, value_.isSubUser)
        writer.name("photoURL")
        stringAdapter.toJson(writer, value_.photoURL)
        writer.name("pin")
        // Null pin or ageRating values are handed to the writer, whose own null handling decides
        // what is emitted.
        nullableStringAdapter.toJson(writer, value_.pin)
        writer.name("ageRating")
        nullableIntAdapter.toJson(writer, value_.ageRating)
        writer.endObject()
    }
}
