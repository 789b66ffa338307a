/*
 * Immutable value holding string-keyed maps whose values are typed Any, so readers must cast them.
 */
package de.dradefen.dalletec.api.model.ard.player

data class PlayerConfig(
    val _pixelConfig: List<Map<String, Any>>
)
