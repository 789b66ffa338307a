/*
 * Retrofit call that posts a form-encoded refresh token to a URL supplied per call and yields a
 * GoogleRefreshResponse. grant_type is sent as refresh_token unless the caller overrides it.
 */
package app.auth

import de.dradefen.digitaleprodukte.auth.model.GoogleRefreshResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface GoogleRefreshService {

    @FormUrlEncoded
    @POST
    fun refreshToken(
        @Url refreshUrl: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Call<GoogleRefreshResponse>
}
