/*
 * Sealed base class that takes a tracker string in its constructor but does not keep it as a
 * property.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.Json

sealed class PixelConfig(
	@Json(name = "tracker")
	tracker: String,
)
