/*
 * Holds two string-to-string maps, empty by default and each replaceable.
 */
package de.dradefen.dalletec.api.model.ard.general

data class Links(
	var target: Map<String, String> = mapOf(),
	var self: Map<String, String> = mapOf()
)
