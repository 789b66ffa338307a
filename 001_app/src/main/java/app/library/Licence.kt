/*
 * Pairs a licence name with its optional full licence text.
 */
package app.library

data class Licence(
    val name: String,
    val text: String?,
)
