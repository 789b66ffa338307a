package types

/**
 * The "type" labels of the player page's widgets; the names are the labels themselves.
 */
enum class WidgetType {
    gridlist,
    player_live,
    player_ondemand,
}
