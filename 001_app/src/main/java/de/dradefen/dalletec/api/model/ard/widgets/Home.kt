/*
 * Describes a home page: required id, links and title, ordered widgets, and an untyped tracking
 * map.
 */
package de.dradefen.dalletec.api.model.ard.widgets

import de.dradefen.dalletec.api.model.ard.general.Links

data class Home(
    val id: String,
    val links: Links,
    val title: String,
    val widgets: List<Widget>,
    val tracking: Map<String, Any>
)
