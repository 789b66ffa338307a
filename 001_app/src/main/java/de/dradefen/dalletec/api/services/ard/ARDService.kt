/*
 * Declares Retrofit endpoints under /page-gateway that return media collections, player widgets
 * and configs, search results, pages and series data, each as a Call that the caller must enqueue
 * or execute itself. Every path starts with a slash, so Retrofit resolves it from the host root of
 * the base URL and drops any path the base URL carries.
 */
package de.dradefen.dalletec.api.services.ard

import de.dradefen.dalletec.api.model.ard.player.MediaCollectionResult
import de.dradefen.dalletec.api.model.ard.player.PlayerConfig
import de.dradefen.dalletec.api.model.ard.player.PlayerWidgetResult
import de.dradefen.dalletec.api.model.ard.search.SearchTeaserResult
import de.dradefen.dalletec.api.model.ard.shows.SeriesDetail
import de.dradefen.dalletec.api.model.ard.shows.SeriesResult
import de.dradefen.dalletec.api.model.ard.widgets.Home
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ARDService {
    /**
     * The pageItemId argument fills the mediaCollectionId placeholder, and deviceType is sent as
     * the devicetype query parameter.
     */
    @GET("/page-gateway/mediacollection/{mediaCollectionId}")
    fun getMediaCollection(
        @Path("mediaCollectionId")
        pageItemId: String,
        @Query("devicetype")
        deviceType: String
    ): Call<MediaCollectionResult>

    @GET("/page-gateway/pages/ard/item/{pageItemId}")
    fun getWidgetDetails(@Path("pageItemId") pageItemId: String): Call<PlayerWidgetResult>

    @GET("/page-gateway/playerconfig/{playerConfigId}")
    fun getPlayerConfig(
        @Path("playerConfigId")
        id: String
    ): Call<PlayerConfig>

    @GET("/page-gateway/pages/{channel}/search")
    fun search(
        @Path("channel") channel: String,
        @Query("text") query: String,
        @Query("limit") pageSize: Int
    ): Call<SearchTeaserResult>

    /**
     * For example, getPage("ard", PAGE_HOME) requests /page-gateway/pages/ard/home.
     */
    @GET("/page-gateway/pages/{channel}/{page}")
    fun getPage(@Path("channel") channel: String, @Path("page") page: String): Call<Home>

    @GET("/page-gateway/pages/{channel}/shows")
    fun getAllSeries(@Path("channel") channel: String): Call<SeriesResult>

    @GET("/page-gateway/pages/ard/grouping/{id}")
    fun getSeries(@Path("id") id: String): Call<SeriesDetail>

    /**
     * Named values for path and query parameters, such as PAGE_HOME for the page argument of
     * getPage.
     */
    companion object {
        const val PAGE_VIDEO = "item"
        const val PAGE_HOME = "home"
        const val DEVICE_PHONE = "mobile"
        const val STREAM_HLS = "flashls"
        const val DEVICE_PC = "pc"
    }
}
