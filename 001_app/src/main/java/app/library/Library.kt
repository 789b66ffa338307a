/*
 * Describes a library by id and name, with optional author, license and version.
 */
package app.library

data class Library(
    val id: LibraryId,
    val name: String,
    val author: String?,
    val license: Licence?,
    val version: String?,
)
