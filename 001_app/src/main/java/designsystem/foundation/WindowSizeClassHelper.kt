/*
 * The window size class is computed from LocalConfiguration's screen width and height in dp on
 * every call, with nothing remembered, so it changes with the configuration. Every predicate looks
 * only at the width class and ignores the height. The top-level functions and extension properties
 * below forward to the helper object, so both call forms agree.
 */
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
        // WindowSizeClass.compute takes dp values as floats. A window 700 dp wide by 900 dp tall
        // gets the MEDIUM width class.
        WindowSizeClass.compute(it.screenWidthDp.toFloat(), it.screenHeightDp.toFloat())
    }

    @Composable
    @ReadOnlyComposable
    fun windowSizeClass(): WindowSizeClass = currentWindowSizeClass()

    /**
     * Despite its name, this keeps no state and recomputes on each call.
     */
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

    fun isCompact(widthSizeClass: WindowWidthSizeClass): Boolean = widthSizeClass == WindowWidthSizeClass.COMPACT

    fun isMedium(windowSizeClass: WindowSizeClass): Boolean =
        windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.MEDIUM

    fun isExpanded(windowSizeClass: WindowSizeClass): Boolean =
        windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED

    fun isExpandedWidth(windowSizeClass: WindowSizeClass): Boolean = isExpanded(windowSizeClass)

    /**
     * A window 700 dp wide is MEDIUM, so isWidescreen is true there while isExpanded is false.
     */
    fun isWidescreen(windowSizeClass: WindowSizeClass): Boolean = !isCompact(windowSizeClass)
}

@Composable
@ReadOnlyComposable
fun currentWindowSizeClass(): WindowSizeClass = WindowSizeClassHelper.currentWindowSizeClass()

@Composable
@ReadOnlyComposable
fun windowSizeClass(): WindowSizeClass = WindowSizeClassHelper.currentWindowSizeClass()

@Composable
@ReadOnlyComposable
fun rememberWindowSize(): WindowSizeClass = WindowSizeClassHelper.currentWindowSizeClass()

@Composable
@ReadOnlyComposable
fun currentWidthSizeClass(): WindowWidthSizeClass = WindowSizeClassHelper.currentWidthSizeClass()

fun windowWidthClass(windowSizeClass: WindowSizeClass): WindowWidthSizeClass = windowSizeClass.windowWidthSizeClass

fun isCompact(windowSizeClass: WindowSizeClass): Boolean = WindowSizeClassHelper.isCompact(windowSizeClass)

fun isCompact(widthSizeClass: WindowWidthSizeClass): Boolean = WindowSizeClassHelper.isCompact(widthSizeClass)

fun isCompactWindow(windowSizeClass: WindowSizeClass): Boolean = WindowSizeClassHelper.isCompact(windowSizeClass)

fun isExpandedWidth(windowSizeClass: WindowSizeClass): Boolean = WindowSizeClassHelper.isExpanded(windowSizeClass)

fun isExpanded(widthSizeClass: WindowWidthSizeClass): Boolean = widthSizeClass == WindowWidthSizeClass.EXPANDED

fun isMedium(widthSizeClass: WindowWidthSizeClass): Boolean = widthSizeClass == WindowWidthSizeClass.MEDIUM

val WindowSizeClass.isCompact: Boolean
    /**
     * Without JvmName this getter would compile to isCompact(WindowSizeClass), the same JVM
     * signature as the top-level function above.
     */
    @JvmName("isCompactClass") get() = WindowSizeClassHelper.isCompact(this)

val WindowWidthSizeClass.isExpanded: Boolean
    /**
     * JvmName avoids a JVM signature clash with the top-level isExpanded(WindowWidthSizeClass)
     * function.
     */
    @JvmName("isExpandedClass") get() = this == WindowWidthSizeClass.EXPANDED
