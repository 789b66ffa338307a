/*
 * Groups a list of player widgets with a free-form tracking map.
 */
package de.dradefen.dalletec.api.model.ard.player

data class PlayerWidgetResult(
    val widgets: List<PlayerWidget>,
    val tracking: Map<String, Any>
)
