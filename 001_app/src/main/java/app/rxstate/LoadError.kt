package app.rxstate

/** The same error type under the name some callers import. */
typealias LoadError = app.error.LoadError
