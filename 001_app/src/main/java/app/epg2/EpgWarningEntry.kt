/*
 * Warning text grid item, 20 units high, ignoreX set by default.
 */
package app.epg2

data class EpgWarningEntry(
    val label: String,
    override val heightUnits: Int = 20,
    override val ignoreX: Boolean = true,
    override val ignoreY: Boolean = false,
) : EpgItem
