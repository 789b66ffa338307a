/*
 * Wraps a generic list of elements with required integer page, size and total fields.
 */
package de.dradefen.dalletec.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagingResultResponse<T>(
    val elements: List<T>,
    val page: Int,
    val size: Int,
    val total: Int
)
