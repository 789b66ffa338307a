/*
 * Actions the licenses screen passes to LicensesViewModel.onEvent.
 */
package app.licenses2

import app.library.Library

sealed interface LicensesEvent {

    data class SelectLibrary(val library: Library?) : LicensesEvent

    data object OnBackClick : LicensesEvent
}
