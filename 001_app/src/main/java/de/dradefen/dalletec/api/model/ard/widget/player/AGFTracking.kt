/*
 * Wraps nullable AGF SDK metadata as a PixelConfig tagged with the AGF tracker name.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AGFTracking(
    val agfMetaDataSDK: AgfMetadataSDK?,
) : PixelConfig(tracker = TrackingType.AGF.name)
