/*
 * Small Compose helpers: a lifecycle-event state that follows a LifecycleOwner, dp/px conversions
 * through the current density, and orientation and screen-width checks.
 */
package app.ui.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // Reads ON_ANY until the first event arrives; the observer is replaced whenever lifecycleOwner
    // changes and is removed when the effect leaves composition.
    var state by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> state = event }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    return state
}

@Composable
fun dpToPx(dp: Int): Float =
    with(LocalDensity.current) { dp.dp.toPx() }

@Composable
fun pxToDp(px: Int): Float =
    with(LocalDensity.current) { px.toDp().value }

@Composable
fun isLandscape(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

@Composable
fun isTabletOrTv(): Boolean =
    if (isLandscape()) {
        // The width threshold depends on orientation: a 780dp-wide landscape screen gives false,
        // while a 700dp-wide portrait screen gives true.
        LocalConfiguration.current.screenWidthDp >= 840
    } else {
        LocalConfiguration.current.screenWidthDp >= 600
    }
