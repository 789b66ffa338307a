/*
 * Lists page info kinds serialized under lowercase names; UNKNOWN keeps its default serial name
 * and is the fallback in the string lookup.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ATIPageInfoType {
    UNKNOWN,

    @SerialName("exit")
    EXIT,

    @SerialName("download")
    DOWNLOAD,

    @SerialName("action")
    ACTION,

    @SerialName("navigation")
    NAVIGATION;

    companion object {
        /**
         * The match is exact and case-sensitive, so "Exit" returns UNKNOWN.
         */
        fun forString(camelCase: String) =
            when (camelCase) {
                "navigation" -> NAVIGATION
                "action" -> ACTION
                "download" -> DOWNLOAD
                "exit" -> EXIT
                else -> UNKNOWN
            }
    }
}
