/*
 * Retrofit calls for a channel's A-to-Z show page, a series grouping page, and a channel's paged
 * editorial widgets.
 */
package ard.api

import de.dradefen.dalletec.api.model.ard.page.ChannelShowsPage
import de.dradefen.dalletec.api.model.ard.page.SeriesPage
import de.dradefen.dalletec.api.model.ard.widget.Widget
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SeriesApi {
    @GET("/page-gateway/pages/{channel}/editorial/experiment-a-z")
    fun getChannelShowsPage(@Path("channel") channelId: String): Call<ChannelShowsPage>

    /**
     * The fixed seasoned=true stays in the path and Retrofit appends single after it, giving for
     * example ?seasoned=true&single=false.
     */
    @GET("/page-gateway/pages/ard/grouping/{seriesId}?seasoned=true")
    fun getSeriesPage(@Path("seriesId") seriesId: String, @Query("single") isSingle: Boolean): Call<SeriesPage>

    @GET("/page-gateway/widgets/{channel}/editorials/{id}")
    fun getChannelEditorialWidget(
        @Path("channel") channelId: String,
        @Path("id") id: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Call<Widget>
}
