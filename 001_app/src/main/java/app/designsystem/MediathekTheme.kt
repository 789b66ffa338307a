/*
 * Wraps content in the app theme: it picks one of four typography sets from the age group and
 * whether the window is compact, then installs that set and an image preview handler before
 * drawing through ThemeBox.
 */
package app.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import designsystem.AgeGroup
import designsystem.AppTheme
import designsystem.ThemeBox
import designsystem.foundation.WindowSizeClassHelper
import coil3.compose.LocalAsyncImagePreviewHandler

@Composable
fun MediathekTheme(ageGroup: AgeGroup? = AgeGroup.Default, content: @Composable () -> Unit) {
    val windowSizeClass = WindowSizeClassHelper.windowSizeClass()
    val isCompact = WindowSizeClassHelper.isCompact(windowSizeClass)
    // A null ageGroup also differs from Default, so it takes one of the first two branches; a
    // non-default group gets the tertiary set on compact windows and the quaternary set otherwise.
    val mobileTypography = when {
        ageGroup != AgeGroup.Default && isCompact -> {
            makeTypography()
        }

        ageGroup != AgeGroup.Default -> {
            newTypography()
        }

        isCompact -> {
            createTypography()
        }

        else -> {
            buildTypography()
        }
    }

    CompositionLocalProvider(
        localTypography provides mobileTypography,
        LocalAsyncImagePreviewHandler provides remember { ThemeStateFactory },
    ) {
        ThemeBox(ageGroup) {
            content()
        }
    }
}


val AppTheme.typography: MobileAppTypography
    @Composable get() = localTypography.current
