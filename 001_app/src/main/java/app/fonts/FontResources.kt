package app.fonts

import de.dradefen.dalletec.R

/** The font resources of the app's type family, by weight (the lighter cuts share one file, semi-bold uses the bold cut). */
object FontResources {
    val extraLight = R.font.app_font_light
    val light = R.font.app_font_light
    val semiLight = R.font.app_font_light
    val regular = R.font.app_font_regular
    val semiBold = R.font.app_font_bold
    val bold = R.font.app_font_bold
}
