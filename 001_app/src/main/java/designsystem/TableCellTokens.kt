package designsystem

/** The display switches of table cells that a theme sets. */
data class TableCellTokens(val showStripedButton: Boolean)
