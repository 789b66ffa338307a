/*
 * Pairs a language with an optional track id; language defaults to empty.
 */
package app.player2

data class TrackSelection(
	val language: String = "",
	val trackId: String? = null,
)
