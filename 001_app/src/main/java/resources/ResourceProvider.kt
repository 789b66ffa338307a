package resources

/** The same provider under the name some callers import. */
typealias ResourceProvider = app.resources.ResourceProvider
