package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

/**
 * Konfiguration für eine eingebettete Darstellung des Players.
 */
@Serializable
data class EmbedConfig(
    val enabled: Boolean? = null,
    val title: String? = null,
    val link: String? = null,
    val linkText: String? = null,
)
