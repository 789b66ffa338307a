package ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * Shared palette read by both colour schemes and the text styles.
 */
object ThemeColors {
    val slateBlue = Color(0xFF243350)
    val darkSlateBlue = Color(0xFF1C2841)
    val lightSlateBlue = Color(0xFF445370)
    /**
     * Used as primary, secondary and tertiary in both colour schemes, not as a background.
     */
    val background = Color(0xFF0071EE)
    /**
     * Used as the TV scheme's background.
     */
    val onSurface = Color(0xFF000E29)
    val coralRed = Color(0xFFFD4F5C)
    val lightGray = Color(0xFFD1D4D7)
    private val grayBlue = Color(0xFF3E4C69)
    val white = Color.White
    private val brightBlue = Color(0xFF2D91FF)
    private val nightBlue = Color(0xFF0E1D39)
    private val slateGray = Color(0xFF3E4C69)
    private val duskBlue = Color(0xFF334260)
    private val darkBlue = Color(0xFF003480)
    private val scrim = Color.White.copy(0.1f)
    private val overlay = Color.White.copy(0.2f)
    private val amber = Color(0xFFFEBE00)
    private val purple = Color(0xFF5A199C)
    /** Unfocused containers on TV (teasers, cells); [highlight2] is the focused or chosen one. */
    val highlight = duskBlue
    val highlight2 = grayBlue
    /** Accent on the dark background: progress, live and highlighted labels. */
    val onBackground = brightBlue
    val divider = slateGray
}
