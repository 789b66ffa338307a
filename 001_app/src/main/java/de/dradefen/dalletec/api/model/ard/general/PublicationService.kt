/*
 * Name, logo, publisher type and partner are nullable and reassignable; only id is fixed and
 * required.
 */
package de.dradefen.dalletec.api.model.ard.general

data class PublicationService(
    var name: String?,
    var logo: Logo?,
    var publisherType: String?,
    var partner: String?,
    val id: String
)
