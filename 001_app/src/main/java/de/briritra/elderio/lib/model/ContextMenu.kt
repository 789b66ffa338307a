/*
 * Builds a 'DynamicMenu.setMenu' event string from an optional ContextMenu, encoding each button
 * with getFormat.
 */
package de.briritra.elderio.lib.model

data class ContextMenu(val entries: List<ContextMenuButton>) {
}

internal fun ContextMenu?.encodeEvent(): String {
    // A null menu yields "entries: []" rather than an error.
    return "{type: 'DynamicMenu.setMenu', entries: ${(this?.entries ?: emptyList()).joinToString(", ", "[", "]", transform = ::encodeButton) } }"
}

private fun encodeButton(button: ContextMenuButton): CharSequence {
    val format = getFormat()
    return format.encodeToString(button)
}
