/*
 * Inline value class wrapping a library id string, keeping it apart from plain strings.
 */
package app.library

@JvmInline
value class LibraryId(private val value: String)
