package de.briritra.elderio.lib.model

/**
 * Menus with equal entries in equal order compare equal.
 */
data class ContextMenu(val entries: List<ContextMenuButton>) {
}
