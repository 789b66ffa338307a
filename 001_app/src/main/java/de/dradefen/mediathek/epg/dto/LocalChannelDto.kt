package de.dradefen.mediathek.epg.dto

import c3.i_2

/**
 * Absent from JSON, localDefault is false. An explicit JSON null keeps it null.
 */
@i_2(generateAdapter = true)
data class LocalChannelDto(
        val id: String,
        val name: String,
        val crid: String,
        val localDefault: Boolean? = false
)
