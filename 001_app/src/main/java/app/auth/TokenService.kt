/*
 * Retrofit call that posts an IdTokenRequest body to /token on the client's base URL and returns a
 * CustomToken.
 */
package app.auth

import de.dradefen.digitaleprodukte.auth.api.CustomToken
import de.dradefen.digitaleprodukte.auth.model.IdTokenRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenService {
    @POST("/token")
    fun exchangeIdToken(@Body request: IdTokenRequest): Call<CustomToken>
}
