/*
 * Holds a token-check response; every field is nullable, so absent keys read as null.
 */
package de.dradefen.dalletec.api.model.ard.tvlogin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckTokenResult(
    val customToken: String?,
    val idToken: String?,
    val refreshToken: String?,
    val refreshUrl: String?,
    val error: String?,
)
