/*
 * Holds a clip's descriptive fields as a kotlinx.serialization data class, where every value is a
 * String that defaults to empty, so a payload lacking any of these keys still decodes.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AGFClipData(
    val title: String = "",
    val program: String = "",
    val assetid: String = "",
    val length: String = "",
    val type: String = "",
    @SerialName("nol_c0") val nolC0: String = "",
    @SerialName("nol_c2") val nolC2: String = "",
    @SerialName("nol_c4") val nolC4: String = "",
    @SerialName("nol_c5") val nolC5: String = "",
    @SerialName("nol_c7") val nolC7: String = "",
    @SerialName("nol_c8") val nolC8: String = "",
    @SerialName("nol_c9") val nolC9: String = "",
    @SerialName("nol_c10") val nolC10: String = "",
    @SerialName("nol_c12") val nolC12: String = "",
    @SerialName("nol_c13") val nolC13: String = "",
    @SerialName("nol_c14") val nolC14: String = "",
    @SerialName("nol_c15") val nolC15: String = "",
    @SerialName("nol_c16") val nolC16: String = "",
    @SerialName("nol_c18") val nolC18: String = "",
    @SerialName("nol_c19") val nolC19: String = "",
    @SerialName("nol_c20") val nolC20: String = ""
)
