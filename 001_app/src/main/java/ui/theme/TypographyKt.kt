/*
 * Builds the shared font family from FontResources in five weights and exposes typography through
 * a composition local.
 */
package ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.fonts.FontResources

val fontFamily = FontFamily(
    Font(FontResources.bold, FontWeight.Bold),
    Font(FontResources.semiBold, FontWeight.SemiBold),
    Font(FontResources.regular, FontWeight.Normal),
    Font(FontResources.light, FontWeight.Light),
    Font(FontResources.extraLight, FontWeight.ExtraLight),
)

private fun createDefaultTypography() = MediathekTypography()

/**
 * Code read outside MediathekTheme gets a default MediathekTypography. Because the local is
 * static, providing a new value recomposes the whole provided subtree.
 */
val typographyLocal = staticCompositionLocalOf { createDefaultTypography() }
