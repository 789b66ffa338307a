package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

/**
 * Generic player configuration.
 * @property isTimeRemainingDisplay Use time remaining for displaying in time widget
 * @property isShowSubtitleAtStart Show subtitle at start
 * @property isAutoplay Play video on start
 * @property isMuted Mute video at start
 * @property vodStartSeconds Set vod start time in seconds. Should be less than vodEndSeconds.
 * @property vodEndSeconds Set vod end time in seconds. See [vodStartSeconds].
 * @property vodInitialPlayheadSeconds Initial playhead position in seconds
 * @property isDvrEnabled Enables DVR for live videos
 * @property volumePercent Playback volume in percent
 * @property imageTemplateConfig Configuration for image templates
 */
@Serializable
data class GenericConfig(
    val isTimeRemainingDisplay: Boolean? = null,
    val isShowSubtitleAtStart: Boolean? = null,
    val isAutoplay: Boolean? = null,
    val isMuted: Boolean? = null,
    val vodStartSeconds: Double? = null,
    val vodEndSeconds: Double? = null,
    val vodInitialPlayheadSeconds: Double? = null,
    val isDvrEnabled: Boolean? = null,
    val volumePercent: Double? = null,
    val imageTemplateConfig: ImageTemplateConfig? = null
)
