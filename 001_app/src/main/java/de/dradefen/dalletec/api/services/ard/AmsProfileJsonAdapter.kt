package de.dradefen.dalletec.api.services.ard

import c3.h
import c3.k_2
import c3.p_2
import c3.s_2

import com.squareup.moshi.internal.Util

class AmsProfileJsonAdapter(
    moshi: s_2
) : h<AmsProfile>() {
    /**
     * Branch indices in the loop follow this name order, so reordering the names must reorder the
     * branches.
     */
    private val options: k_2.a_2 = k_2.a_2.a("uid", "displayName", "isSubUser", "photoURL", "pin", "ageRating")

    private val stringAdapter: h<String> = moshi.f(String::class.java, emptySet(), "uid")

    private val booleanAdapter: h<Boolean> = moshi.f(Boolean::class.javaPrimitiveType!!, emptySet(), "isSubUser")

    private val nullableStringAdapter: h<String?> = moshi.f(String::class.java, emptySet(), "pin")

    private val nullableIntAdapter: h<Int?> = moshi.f(Int::class.javaObjectType, emptySet(), "ageRating")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AmsProfile").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, so the last one wins. A required field sent as
     * null throws inside the loop. One that is never sent throws after the loop.
     */
    override fun b(reader: k_2): AmsProfile {
        reader.h()

        var userId: String? = null
        var displayName: String? = null
        var isSubUser: Boolean? = null
        var photoUrl: String? = null
        var pin: String? = null
        var ageRating: Int? = null
        while (reader.t()) {
            when (reader.L0(options)) {
                -1 -> {
                    reader.P0()
                    reader.Q0()
                }

                0 -> userId = stringAdapter.b(reader)
                    ?: throw Util.x("uid", "uid", reader)

                1 -> displayName = stringAdapter.b(reader)
                    ?: throw Util.x("displayName", "displayName", reader)

                2 -> isSubUser = booleanAdapter.b(reader)
                    ?: throw Util.x("isSubUser", "isSubUser", reader)

                3 -> photoUrl = stringAdapter.b(reader)
                    ?: throw Util.x("photoURL", "photoURL", reader)

                // Stays null when pin is absent or sent as null.
                4 -> pin = nullableStringAdapter.b(reader)

                5 -> ageRating = nullableIntAdapter.b(reader)
            }
        }
        reader.n()
        // Defaults are never filled in. Each required field must have been read by now.
        return AmsProfile(
            uid = userId ?: throw Util.o("uid", "uid", reader),
            displayName = displayName ?: throw Util.o("displayName", "displayName", reader),
            isSubUser = isSubUser ?: throw Util.o("isSubUser", "isSubUser", reader),
            photoURL = photoUrl ?: throw Util.o("photoURL", "photoURL", reader),
            pin = pin,
            ageRating = ageRating
        )
    }

    override fun j(
        writer: p_2,
        value_: AmsProfile?
    ) {
        // A null profile is rejected here rather than written out.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all six keys in this fixed order, with pin and ageRating included even
        // when null.
        writer.m()
        writer.I("uid")
        stringAdapter.j(writer, value_.uid)
        writer.I("displayName")
        stringAdapter.j(writer, value_.displayName)
        writer.I("isSubUser")
        booleanAdapter.j(writer, value_.isSubUser)
        writer.I("photoURL")
        stringAdapter.j(writer, value_.photoURL)
        writer.I("pin")
        nullableStringAdapter.j(writer, value_.pin)
        writer.I("ageRating")
        nullableIntAdapter.j(writer, value_.ageRating)
        writer.w()
    }
}
