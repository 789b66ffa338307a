/*
 * Serializable subtitle track: language, kind, display label and whether it is active.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
data class SubtitleTrack(
    val languageCode: String,
    val kind: SubtitleKind,
    val active: Boolean,
    val label: String,
)
