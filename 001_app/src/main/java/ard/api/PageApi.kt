/*
 * Retrofit declarations for the page gateway: whole pages (home, editorial, compilation) and the
 * separately paged widgets and teasers that make them up. Every path starts with a slash, so it
 * resolves against the host root and drops any path on the base URL, while getWidget takes a full
 * or relative URL instead. Retrofit leaves nullable query parameters such as userId or age out of
 * the request when they are null, which gives the anonymous variant of the same endpoint.
 */
package ard.api

import de.dradefen.dalletec.api.model.ard.compilation.CompilationPage
import de.dradefen.dalletec.api.model.ard.editorial.EditorialPage
import de.dradefen.dalletec.api.model.ard.page.HighlightsPage
import de.dradefen.dalletec.api.model.ard.widget.Widget
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PageApi {
    @GET("/page-gateway/pages/ard/editorial/kinderfamilie")
    fun getKinderFamilyPage(@Query("userId") userId: String?, @Query("age") age: Int?): Call<HighlightsPage>

    /**
     * getEditorialPageForUser hits the same path, and passing it a null userId sends the same
     * request as this method.
     */
    @GET("/page-gateway/pages/{channel}/editorial/{page}")
    fun getEditorialPage(@Path("channel") channelId: String, @Path("page") pageId: String): Call<EditorialPage>

    @GET("/page-gateway/pages/{channel}/editorial/{page}")
    fun getEditorialPageForUser(
        @Path("channel") channelId: String,
        @Path("page") pageId: String,
        @Query("userId") userId: String?
    ): Call<EditorialPage>

    /**
     * Differs from getHomePageByChannel only by the optional userId query.
     */
    @GET("/page-gateway/pages/{channel}/home")
    fun getHomePage(
        @Path("channel") channelId: String,
        @Query("userId") userId: String?,
        @Query("embedded") embedded: Boolean
    ): Call<HighlightsPage>

    @GET("/page-gateway/pages/{channel}/home")
    fun getHomePageByChannel(
        @Path("channel") channelId: String,
        @Query("embedded") embedded: Boolean
    ): Call<HighlightsPage>

    /**
     * The given URL replaces the base URL, and a relative one is resolved against it.
     */
    @GET
    fun getWidget(@Url url: String): Call<Widget>

    /**
     * Kotlin callers may omit embedded, which then sends embedded=false.
     */
    @GET("/page-gateway/pages/{channelId}/compilation/{widgetId}")
    fun getCompilationPage(
        @Path("channelId") channelId: String,
        @Path("widgetId") widgetId: String,
        @Query("embedded") embedded: Boolean = false
    ): Call<CompilationPage>

    @GET("/page-gateway/widgets/{channelId}/compilation/{widgetId}")
    fun getCompilationWidget(
        @Path("channelId") channelId: String,
        @Path("widgetId") widgetId: String,
        @Query("pageNumber") pageNumber: Int
    ): Call<Widget>

    /**
     * The parameter order is widgetId then channelId, the reverse of the URL, so positional
     * callers must follow the parameters and not the path.
     */
    @GET("/page-gateway/widgets/{channelId}/editorials/{widgetId}")
    fun getEditorialWidget(
        @Path("widgetId") widgetId: String,
        @Path("channelId") channelId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Call<Widget>

    @GET("/page-gateway/widgets/{channelId}/editorials/{widgetId}")
    fun getEditorialWidgetForUser(
        @Path("widgetId") widgetId: String,
        @Path("channelId") channelId: String,
        @Query("userId") userId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Call<Widget>

    @GET("/page-gateway/widgets/{channelId}/asset/{widgetId}")
    fun getAssetWidget(
        @Path("widgetId") widgetId: String,
        @Path("channelId") channelId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Call<Widget>

    @GET("/page-gateway/static/livestreams")
    fun getLivestreamsWidget(): Call<Widget>

    /**
     * channelId has a default but sits between required parameters, so Kotlin callers can skip it
     * only by naming the arguments that follow it.
     */
    @GET("/page-gateway/widgets/{channelId}/perso-recos/{widgetId}")
    fun getPersonalizedRecoWidget(
        @Path("widgetId") widgetId: String,
        @Path("channelId") channelId: String = "ard",
        @Query("userId") userId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("recoTop") recoTop: String,
        @Query("embedded") embedded: Boolean = true
    ): Call<Widget>

    @GET("/page-gateway/teasers/{channelId}/editorials/{teaserId}")
    fun getTeaser(
        @Path("channelId") channelId: String,
        @Path("teaserId") teaserId: String
    ): Call<WidgetTeaser>
}
