/*
 * Time-axis grid item with a block number, ignoreX set by default.
 */
package app.epg2

data class EpgTimeEntry(
    val label: String,
    val block: Int,
    override val heightUnits: Int = 20,
    override val ignoreX: Boolean = true,
    override val ignoreY: Boolean = false,
) : EpgItem
