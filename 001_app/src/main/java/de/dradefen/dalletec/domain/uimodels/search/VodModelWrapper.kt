/*
 * Carries totalElements separately from the size of the videos list.
 */
package de.dradefen.dalletec.domain.uimodels.search

import app.model.playlist.VideoModel

data class VodModelWrapper(
    val videos: List<VideoModel>,
    val totalElements: Int,
)
