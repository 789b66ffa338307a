/*
 * Top-level LicensesState for a failed load, holding only its FetchError.
 */
package app.licenses2

import app.state.FetchError

@JvmInline
value class Error(val reason: FetchError) : LicensesState
