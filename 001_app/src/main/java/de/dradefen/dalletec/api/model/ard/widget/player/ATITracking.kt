/*
 * Carries a nullable clip URL as a PixelConfig tagged with the ATI tracker name.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ATITracking(
    val clipUrl: String?,
) : PixelConfig(tracker = TrackingType.ATI.name)
