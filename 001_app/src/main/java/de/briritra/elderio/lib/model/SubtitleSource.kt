/*
 * Serializable subtitle source: a format plus a URL that defaults to null.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
data class SubtitleSource(
    val kind: SubtitleFormat,
    val url: String? = null,
)
