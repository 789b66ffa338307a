/*
 * Lists profiles and fetches a token check result for a given user id, both from paths at the host
 * root.
 */
package ard.api

import de.dradefen.dalletec.api.model.ard.tvlogin.CheckTokenResult
import de.dradefen.dalletec.api.services.ard.AmsProfile
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface UserApi {
    @GET("/users")
    fun getProfiles(): Call<List<AmsProfile>>

    @GET("/users/change/{uid}")
    fun checkToken(@Path("uid") userId: String): Call<CheckTokenResult>
}
