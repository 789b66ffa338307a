/*
 * Holds a required base URL plus a set of optional settings, each nullable and defaulting to null,
 * as one serializable value.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

/**
 * When decoded with kotlinx.serialization, only baseUrl must appear in the input. Any other
 * missing key decodes to null, so null means an option was left unset, which is distinct from
 * false.
 */
@Serializable
data class WebConfig(
    val baseUrl: String,
    @Deprecated("hlsOptimizationLevel is deprecated")
    val hlsOptimizationLevel: HlsOptimizationLevel? = null,
    val forcedVolumePercent: Double? = null,
    val isForcedAutoplay: Boolean? = null,
    val enablePostMessage: Boolean? = null,
    val enableMaturityLogin: Boolean? = null,
    val disablePosterImage: Boolean? = null,
    val disablePosterTitle: Boolean? = null,
    val enableBackButton: Boolean? = null,
    val showBackButtonAsClose: Boolean? = null,
    val allowBackButtonInFullscreen: Boolean? = null,
    val disableBackButtonTitle: Boolean? = null,
    val isAudioSticky: Boolean? = null,
    val showFavoriteSelector: Boolean? = null,
    val isForcedVideoView: Boolean? = null,
)
