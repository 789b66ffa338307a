package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.dates.AccessibilityHelper
import app.titles.AccessibilityDataSource

/** The guide's composition locals for spoken texts: titles and labels, and dates and times. */
object LocalKeys {
    val accessibilityDataSource = staticCompositionLocalOf<AccessibilityDataSource> {
        error("No AccessibilityDataSource provided")
    }

    val dateTimeFormatter = staticCompositionLocalOf<AccessibilityHelper> {
        error("No date and time formatter provided")
    }

    fun localAccessibilityDataSource() = accessibilityDataSource

    /** The provided accessibility data source. */
    val current: AccessibilityDataSource
        @Composable @ReadOnlyComposable get() = accessibilityDataSource.current
}
