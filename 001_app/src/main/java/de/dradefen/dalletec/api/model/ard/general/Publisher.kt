/*
 * All four fields, id included, are nullable and may be reassigned after construction.
 */
package de.dradefen.dalletec.api.model.ard.general

data class Publisher(
    var name: String?,
    var publisherType: String?,
    var partner: String?,
    var id: String?
)
