package app.ui.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.state.FetchError

/**
 * A wrapper for a [Scaffold] that is able to display FetchErrors
 *
 * Be aware that instead of using the [Scaffold] directly, the [content] lambda receives a [PaddingProvider] instead of a [PaddingValues]
 * that calculates the exact padding the content has to obey in order to not be rendered under the bottomBar, topBar or the FetchError
 */
@Composable
public fun Screen(
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingProvider) -> Unit,
) {
    // A null error state means this screen never shows a snackbar.
    ScreenImpl(
        consumableErrorState = null,
        containerColor = containerColor,
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        content = content,
    )
}

/**
 * A wrapper for a [Scaffold] that is able to display FetchErrors
 *
 * It needs your implementation of the [rememberErrorState]-function to wrap the error
 *
 * Be aware that instead of using the [Scaffold] directly, the [content] lambda receives a [PaddingProvider] instead of a [PaddingValues]
 * that calculates the exact padding the content has to obey in order to not be rendered under the bottomBar, topBar or the FetchError
 */
@Composable
public fun Screen(
    consumableErrorState: ResettableValue<FetchError>,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingProvider) -> Unit,
) {
    ScreenImpl(
        consumableErrorState = consumableErrorState,
        containerColor = containerColor,
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        content = content,
    )
}

@Composable
private fun ScreenImpl(
    consumableErrorState: ResettableValue<FetchError>?,
    containerColor: Color,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingProvider) -> Unit,
) {
    // Remembered so that queued snackbars survive recomposition. The host and the padding provider
    // share this one instance.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    // With no error state, or no error currently visible, no snackbar effect is started.
    consumableErrorState?.visibleValue?.let { error ->
        when (error) {
            is FetchError.NetworkConnection -> {
                // Keyed on the visible error, so a new error restarts the effect. showSnackbar
                // suspends until the snackbar goes away, and only then is the value dismissed, so
                // the same error is not shown again on recomposition.
                LaunchedEffect(consumableErrorState.visibleValue) {
                    snackbarHostState.showSnackbar("Bitte \u00fcberpr\u00fcfen Sie Ihre Internetverbindung.")
                    consumableErrorState.dismiss()
                }
            }

            else -> {
                LaunchedEffect(consumableErrorState.visibleValue) {
                    snackbarHostState.showSnackbar("Es ist ein unerwarteter technischer Fehler aufgetreten.")
                    consumableErrorState.dismiss()
                }
            }
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.fillMaxWidth(),
                snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) },
            )
        },
        containerColor = containerColor,
    ) { contentInsetPadding ->
        val contentPaddingState = remember {
            // The provider gets the host state so it can also make room for a snackbar that is
            // showing an error.
            ContentPaddingState(contentInsetPadding, snackbarHostState)
        }
        // The remembered state keeps the padding from its first composition, so it is refreshed on
        // every recomposition to follow changes in the bars while the same provider instance is
        // kept.
        contentPaddingState.setContentPadding(contentInsetPadding)
        content(contentPaddingState)
    }
}

@Composable
public fun rememberErrorState(error: FetchError?): ResettableValue<FetchError?> {
    @Suppress("UNCHECKED_CAST")
    return ConsumableStateKt.rememberConsumableState(error, null, currentComposer, 0, 2) as ResettableValue<FetchError?>
}
