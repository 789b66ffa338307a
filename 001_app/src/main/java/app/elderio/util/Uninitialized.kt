package app.elderio.util

/** Marks a lazy value that has not been computed yet. */
internal object Uninitialized
