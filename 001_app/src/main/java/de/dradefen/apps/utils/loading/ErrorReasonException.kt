/*
 * Wraps a fetch failure reason so it can be thrown.
 */
package de.dradefen.apps.utils.loading

import app.state.FetchError

data class ErrorReasonException(private var reason: FetchError): Exception()
