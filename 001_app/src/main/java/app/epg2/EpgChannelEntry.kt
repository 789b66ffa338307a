/*
 * Grid item for a channel label, 20 units high, ignoreY set by default.
 */
package app.epg2

data class EpgChannelEntry(
    val label: String,
    override val heightUnits: Int = 20,
    override val ignoreX: Boolean = false,
    override val ignoreY: Boolean = true,
) : EpgItem
