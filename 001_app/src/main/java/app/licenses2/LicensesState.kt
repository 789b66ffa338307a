/*
 * Screen states for the license list; Data carries the libraries plus the selection, refresh flag
 * and any fetch error.
 */
package app.licenses2

import app.library.Library
import app.state.FetchError

sealed interface LicensesState {
    data class Data(
        val libraries: List<Library>,
        val selectedLibrary: Library?,
        val isRefreshing: Boolean,
        val error: FetchError?,
    ) : LicensesState

}

/** Nothing loaded yet. */
data object Loading : LicensesState
