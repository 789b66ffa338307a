/*
 * Serializable maturity rating that pairs a ContentRatingType kind with an age and a blocked flag.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
public data class MaturityContentRating(
    val kind: ContentRatingType,
    val age: Int,
    val isBlocked: Boolean,
)
