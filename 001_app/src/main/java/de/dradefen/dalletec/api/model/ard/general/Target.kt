/*
 * Every field has a default, so Target() builds an instance without arguments.
 */
package de.dradefen.dalletec.api.model.ard.general

data class Target(
    var title: String = "",
    var href: String = "",
    var type: String = ""
)
