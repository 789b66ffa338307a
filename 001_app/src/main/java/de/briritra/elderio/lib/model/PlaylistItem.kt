/*
 * Serializable playlist entry holding display strings, an image string and an id.
 */
package de.briritra.elderio.lib.model

import android.support.v4.media.MediaMetadataCompat
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * mediaMetadata is skipped by serialization, so decoded items always get null.
 */
@Serializable
data class PlaylistItem(
    val title: String,
    val subtitle: String?,
    val image: String,
    val id: String,
    @Transient
    val mediaMetadata: MediaMetadataCompat? = null
)
