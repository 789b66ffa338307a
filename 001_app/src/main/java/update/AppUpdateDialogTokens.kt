/*
 * Object holding the layout and color values for the update dialog. The color and image functions
 * follow one rule: AT_MOBILE in a light system theme gets fixed light-scheme colors and the light
 * background drawable. Every other combination resolves ColorTokens through resolve and gets the
 * dark drawable. Spacing depends on the window size class and, for non-compact windows, on
 * orientation. The functions are Composable because they read the system theme, the window size
 * class or LocalConfiguration.
 */
package update

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme5.ColorToken
import designsystem.AppColorScheme.Companion.Light as PrimaryColors
import designsystem.resolve
import designsystem.foundation.currentWindowSizeClass
import designsystem.foundation.WindowSizeClassHelper.isCompact
import app.store2.ClientType
import app.ui.theme.ButtonSecondaryColors

/**
 * The suppression covers the literal dp sizes below.
 */
@Suppress("MagicNumber")
internal object AppUpdateDialogTokens {

    /**
     * Each token and fixed color pair here feeds one function: the token serves the resolved path
     * and the fixed color serves the light AT_MOBILE path.
     */
    private val backgroundToken = ColorToken.Surface02
    private val backgroundColor: Color = PrimaryColors.surface

    private val textToken = ColorToken.TextPrimary
    private val textColor = PrimaryColors.onSurface


    private val secondaryButtonTextToken = ButtonSecondaryColors.accent06Temp
    private val secondaryButtonTextColor = PrimaryColors.onSurface

    private val secondaryButtonToken = ButtonSecondaryColors.secondaryDefault
    private val secondaryButtonBackgroundColor = PrimaryColors.surfaceBright

    @Composable
    fun backgroundColor(
        clientType: ClientType
    ): Color {
        // Inside these functions the bare name reads the private property with the same name, not
        // the function itself. For example, AT_MOBILE in a dark theme, or MT_MOBILE in any theme,
        // resolves Surface02.
        return if (clientType == ClientType.AT_MOBILE && !isSystemInDarkTheme()) {
            backgroundColor
        } else {
            resolve(backgroundToken)
        }
    }

    @DrawableRes
    @Composable
    fun backgroundImageResId(
        clientType: ClientType
    ): Int {
        // The background image follows the same test as the colors, so the card colors and the
        // backdrop always switch together.
        return if (clientType == ClientType.AT_MOBILE && !isSystemInDarkTheme()) {
            R.drawable.background_light
        } else {
            R.drawable.background_dark
        }
    }

    val verticalPadding = 40.dp

    @Composable
    fun contentPaddingHorizontal(): Dp {
        // The horizontal content padding is 24dp on a compact window and 32dp otherwise.
        return if (isCompact(currentWindowSizeClass())) {
            24.dp
        } else {
            32.dp
        }
    }

    @Composable
    fun marginHorizontal(): Dp {
        val windowSizeClass = currentWindowSizeClass()

        return if (isCompact(windowSizeClass)) {
            26.dp
        } else {
            // Orientation is checked only for non-compact windows: landscape gives 240dp and
            // portrait gives 80dp.
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                240.dp
            } else {
                80.dp
            }
        }
    }

    @Composable
    fun secondaryButtonBackgroundColor(
        clientType: ClientType
    ): Color {
        return if (clientType == ClientType.AT_MOBILE && !isSystemInDarkTheme()) {
            secondaryButtonBackgroundColor
        } else {
            resolve(secondaryButtonToken)
        }
    }

    @Composable
    fun secondaryButtonTextColor(
        clientType: ClientType
    ): Color {
        // The label falls back to the accent token, and the background falls back to the default
        // secondary token above.
        return if (clientType == ClientType.AT_MOBILE && !isSystemInDarkTheme()) {
            secondaryButtonTextColor
        } else {
            resolve(secondaryButtonTextToken)
        }
    }

    @Composable
    fun textColor(
        clientType: ClientType
    ): Color {
        return if (clientType == ClientType.AT_MOBILE && !isSystemInDarkTheme()) {
            textColor
        } else {
            resolve(textToken)
        }
    }
}
