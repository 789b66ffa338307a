/*
 * Declares fifteen text-style properties and gives each a function of the same name that returns
 * it. An implementer then supplies only the properties, and callers may use either form.
 */
package designsystem

import androidx.compose.ui.text.TextStyle

/** The fifteen text styles of a typography set, read as properties or as functions. */
interface AppTypography {
    val heading01: TextStyle
    val heading02: TextStyle
    val heading03: TextStyle
    val heading04: TextStyle
    val heading05: TextStyle
    val heading06: TextStyle
    val body01: TextStyle
    val body02: TextStyle
    val body03: TextStyle
    val label01: TextStyle
    val label02: TextStyle
    val label03: TextStyle
    val info01: TextStyle
    val info02: TextStyle
    val info03: TextStyle

    /**
     * Each function reads its property on every call, so it follows an implementation whose getter
     * returns a different style over time.
     */
    fun heading01(): TextStyle = heading01
    fun heading02(): TextStyle = heading02
    fun heading03(): TextStyle = heading03
    fun heading04(): TextStyle = heading04
    fun heading05(): TextStyle = heading05
    fun heading06(): TextStyle = heading06
    fun body01(): TextStyle = body01
    fun body02(): TextStyle = body02
    fun body03(): TextStyle = body03
    fun label01(): TextStyle = label01
    fun label02(): TextStyle = label02
    fun label03(): TextStyle = label03
    fun info01(): TextStyle = info01
    fun info02(): TextStyle = info02
    fun info03(): TextStyle = info03
}
