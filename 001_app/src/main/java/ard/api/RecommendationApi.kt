/*
 * Retrofit calls that fetch recommendation widgets, either for one item within a channel or
 * personalized and paged for a user.
 */
package ard.api

import de.dradefen.dalletec.api.model.ard.widget.Widget
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RecommendationApi {
    @GET("/page-gateway/compilations/{channel}/recommendations")
    fun getCompilationRecommendations(
        @Path("channel") channelId: String,
        @Query("contextItemId") contextItemId: String,
        @Query("childContext") childContext: Boolean?
    ): Call<Widget>

    /**
     * A null userId or age drops that query parameter from the request.
     */
    @GET("/page-gateway/static/personalized-recommendations")
    fun getPersonalizedRecommendations(
        @Query("userId") userId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("age") age: Int?
    ): Call<Widget>
}
