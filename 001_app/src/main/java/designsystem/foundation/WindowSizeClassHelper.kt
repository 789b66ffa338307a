package designsystem.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass

/** The window size class of the current configuration, and the width questions layouts ask. */
object WindowSizeClassHelper {
    @Composable
    @ReadOnlyComposable
    fun currentWindowSizeClass(): WindowSizeClass = LocalConfiguration.current.let {
        WindowSizeClass.compute(it.screenWidthDp.toFloat(), it.screenHeightDp.toFloat())
    }

    @Composable
    @ReadOnlyComposable
    fun windowSizeClass(): WindowSizeClass = currentWindowSizeClass()

    @Composable
    @ReadOnlyComposable
    fun rememberWindowSizeClass(): WindowSizeClass = currentWindowSizeClass()

    @Composable
    @ReadOnlyComposable
    fun current(): WindowSizeClass = currentWindowSizeClass()

    @Composable
    @ReadOnlyComposable
    fun currentWidthSizeClass(): WindowWidthSizeClass = currentWindowSizeClass().windowWidthSizeClass

    fun isCompact(windowSizeClass: WindowSizeClass): Boolean =
        windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT

    fun isMedium(windowSizeClass: WindowSizeClass): Boolean =
        windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.MEDIUM

    fun isExpanded(windowSizeClass: WindowSizeClass): Boolean =
        windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED

    fun isExpandedWidth(windowSizeClass: WindowSizeClass): Boolean = isExpanded(windowSizeClass)

    fun isWidescreen(windowSizeClass: WindowSizeClass): Boolean = !isCompact(windowSizeClass)
}

@Composable
@ReadOnlyComposable
fun currentWindowSizeClass(): WindowSizeClass = WindowSizeClassHelper.currentWindowSizeClass()
