/*
 * Holds an optional base URL and autoplay flag for kotlinx serialization.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so input may omit either.
 */
@Serializable
data class EmbeddedConfig(
    val baseUrl: String? = null,
    val allowAutoplay: Boolean? = null,
)
