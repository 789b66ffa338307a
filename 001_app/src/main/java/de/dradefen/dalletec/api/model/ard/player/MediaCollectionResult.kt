/*
 * Immutable value of playback details; every field except _mediaArray and _duration is nullable,
 * so callers must handle absent values.
 */
package de.dradefen.dalletec.api.model.ard.player

data class MediaCollectionResult(
    val _isLive: Boolean?,
    val _previewImage: String?,
    val _defaultQuality: List<String>?,
    val _subtitleUrl: String?,
    val _subtitleOffset: Int?,
    val _mediaArray: List<MediaArray>,
    val _dvrEnabled: Boolean?,
    val _geoblocked: Boolean?,
    val _duration: Long
)
