package popup

/** Receives the id of the entry chosen in a popup menu. */
interface MenuItemClickListener {
    fun onMenuItemClicked(menuId: Int)
}
