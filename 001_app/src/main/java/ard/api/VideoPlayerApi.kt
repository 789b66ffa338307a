/*
 * Retrofit calls that load the player page for an item anonymously, for a given user, or from a
 * URL. Both item paths carry a fixed mcV6=true query, and devicetype defaults to the mobile value.
 */
package ard.api

import app.device.DeviceType
import de.dradefen.dalletec.api.model.ard.page.PlayerPage
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface VideoPlayerApi {
    @GET("/page-gateway/pages/{channel}/item/{videoId}?mcV6=true")
    fun getVideo(
        @Path("videoId") videoId: String,
        @Path("channel") channelId: String = "ard",
        @Query("devicetype") devicetype: String = DeviceType.MOBILE.value
    ): Call<PlayerPage>

    /**
     * The Cache-control header asks caches not to serve a stored copy for this per-user request.
     */
    @Headers("Cache-control: max-age=0, no-cache, no-store")
    @GET("/page-gateway/pages/{channel}/item/{videoId}?mcV6=true")
    fun getPersonalizedVideo(
        @Path("videoId") videoId: String,
        @Path("channel") channelId: String = "ard",
        @Query("userId") userId: String?,
        @Query("devicetype") devicetype: String = DeviceType.MOBILE.value,
        // random value defeats caching of the personalized page
        @Query("random") random: String = kotlin.random.Random.nextInt().toString()
    ): Call<PlayerPage>

    /**
     * The URL replaces the base URL, and a relative one is resolved against it.
     */
    @GET
    fun getPlayerPage(@Url url: String): Call<PlayerPage>
}
