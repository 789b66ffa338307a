/*
 * Holds optional type strings and MediaArrayItem entries; either key may be absent.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternativeMediaItem(
    val _type: List<String>?,
    val _mediaArray: List<MediaArrayItem>?,
)
