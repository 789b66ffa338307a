/*
 * Registers four font resources as one Compose FontFamily at weights 300, 400, 600 and 700, so
 * styles choose a face by FontWeight.
 */
@file:JvmName("AppFontFamily")

package app.theme5

import app.fonts.FontResources
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

val fontFamily = FontFamily(
    Font(FontResources.light, FontWeight.W300),
    Font(FontResources.regular, FontWeight.W400),
    Font(FontResources.semiBold, FontWeight.W600),
    Font(FontResources.bold, FontWeight.W700)
)
