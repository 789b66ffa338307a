/*
 * Keeps content padding in Compose state, starting from the inset padding given at construction,
 * replaced by setContentPadding and read through getPadding.
 */
package app.ui.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ContentPaddingState(
    initialContentInsetPadding: PaddingValues,
    private val snackbarHostState: SnackbarHostState
) : PaddingProvider {

    /**
     * Snapshot state, so composables that read getPadding recompose after setContentPadding writes
     * a new padding.
     */
    private val contentPadding: MutableState<PaddingValues> = mutableStateOf(initialContentInsetPadding)

    override fun getPadding() = contentPadding.value

    fun setContentPadding(values: PaddingValues) {
        contentPadding.value = values
    }
}
