/*
 * Two-property DTO whose Moshi adapter comes from the JsonClass annotation.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeSlotDto(val heightUnits: Int, val title: String)
