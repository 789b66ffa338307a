package de.dradefen.digitaleprodukte.auth.model

import com.squareup.moshi.JsonClass

/**
 * The body of TokenService.exchangeIdToken.
 */
@JsonClass(generateAdapter = true)
data class IdTokenRequest(val idToken: String)
