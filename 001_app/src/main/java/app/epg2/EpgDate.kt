/*
 * Pairs a visible day label with a separate accessibility text.
 */
package app.epg2

data class EpgDate(
    val label: String,
    val accessibilityLabel: String,
)
