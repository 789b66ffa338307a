/*
 * Holds one menu entry: label and icon resource ids, visibility flags and click handlers.
 */
package app.ui.menu

data class MenuItem(
    val labelRes: Int,
    val iconRes: Int,
    val showAlways: Boolean = false,
    val showOnlyWhenLoggedInAsAdult: Boolean = false,
    val onClick: () -> Unit,
    val onChangeToMainUser: (() -> Unit)? = null,
)
