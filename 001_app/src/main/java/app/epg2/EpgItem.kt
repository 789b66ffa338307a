package app.epg2

/**
 * One entry of the guide grid: its height in grid units and the axes along which it stays pinned.
 */
interface EpgItem {
    val heightUnits: Int
    val ignoreX: Boolean
    val ignoreY: Boolean
}
