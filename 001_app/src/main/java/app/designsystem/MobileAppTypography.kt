/*
 * Holds the fifteen text styles that the design system's AppTypography asks for, grouped as
 * headings, body, labels and info. The role names, such as title or body, are read-only aliases
 * onto those slots, so replacing a slot through copy also changes its alias.
 */
package app.designsystem

import androidx.compose.ui.text.TextStyle
import designsystem.AppTypography

data class MobileAppTypography(
    override val heading01: TextStyle,
    override val heading02: TextStyle,
    override val heading03: TextStyle,
    override val heading04: TextStyle,
    override val heading05: TextStyle,
    override val heading06: TextStyle,

    override val body01: TextStyle,
    override val body02: TextStyle,
    override val body03: TextStyle,

    override val label01: TextStyle,
    override val label02: TextStyle,
    override val label03: TextStyle,

    override val info01: TextStyle,
    override val info02: TextStyle,
    override val info03: TextStyle,
) : AppTypography {
    /** The styles that screens ask for by role. */
    val titleLarge: TextStyle get() = heading02
    val sectionTitle: TextStyle get() = heading03
    val title: TextStyle get() = heading04
    val bodyLarge: TextStyle get() = body01
    val body: TextStyle get() = body02
    val headline: TextStyle get() = heading01
}
