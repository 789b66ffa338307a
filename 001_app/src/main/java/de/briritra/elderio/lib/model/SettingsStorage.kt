package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import de.briritra.elderio.lib.SkipInterval as SeekInterval

/**
 * Storable settings object.
 *
 * @property videoType Type of the video stream.
 * @property videoLanguage Language of the video stream.
 * @property audioType Type of the audio stream.
 * @property audioLanguage Language of the audio stream.
 * @property subtitleEnabled Whether subtitles are enabled.
 * @property subtitleType Type of the subtitle track.
 * @property subtitleLanguage Language of the subtitle track.
 * @property playlistAutoplay Whether the next playlist item should start automatically.
 * @property recommendationAutoplay Whether a recommended video should start automatically.
 * @property seekForwardInterval Interval to seek forward.
 * @property seekBackwardInterval Interval to seek backward.
 */
@Serializable
data class SettingsStorage(
    @SerialName("VIDEO_TYPE")
    val videoType: StreamKind? = null,
    @SerialName("VIDEO_LANGUAGE")
    val videoLanguage: String? = null,
    @SerialName("AUDIO_TYPE")
    val audioType: AudioStreamKind? = null,
    @SerialName("AUDIO_LANGUAGE")
    val audioLanguage: String? = null,
    @SerialName("SUBTITLE_ENABLED")
    val subtitleEnabled: Boolean? = null,
    @SerialName("SUBTITLE_TYPE")
    val subtitleType: SubtitleKind? = null,
    @SerialName("SUBTITLE_LANGUAGE")
    val subtitleLanguage: String? = null,
    @SerialName("PLAYLIST_AUTOPLAY")
    val playlistAutoplay: Boolean? = null,
    @SerialName("RECOMMENDATION_AUTOPLAY")
    val recommendationAutoplay: Boolean? = null,
    @SerialName("SEEK_FORWARD_INTERVAL")
    val seekForwardInterval: SeekInterval? = null,
    @SerialName("SEEK_BACKWARD_INTERVAL")
    val seekBackwardInterval: SeekInterval? = null,
)
