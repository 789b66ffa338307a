/*
 * Retrofit endpoints for categories, the alphabetical series list, series details and video lists,
 * each built by splicing one argument into a fixed JSON file name.
 */
package de.dradefen.dalletec.api.services.daserste

import de.dradefen.dalletec.api.model.daserste.alphabet.AlphabetLetterItem
import de.dradefen.dalletec.api.model.daserste.category.CategoryResult
import de.dradefen.dalletec.api.model.daserste.series.Series
import de.dradefen.dalletec.api.model.daserste.series.SeriesEnvelope
import de.dradefen.dalletec.api.model.daserste.video.VideosResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SeriesService {

    @GET("/dasersteapp/index~categories.json")
    fun getCategories(): Call<CategoryResult>

    @GET("/dasersteapp/aToZ-daserste.json")
    fun getAllSeries(): Call<List<AlphabetLetterItem>>

    /**
     * The argument replaces {serialProgram}, so getSeriesByCategory("x") requests
     * /dasersteapp/index~categories_cat-x.json.
     */
    @GET("/dasersteapp/index~categories_cat-{serialProgram}.json")
    fun getSeriesByCategory(@Path("serialProgram") category: String): Call<SeriesEnvelope>

    @GET("/dasersteapp/index~categories_series-{serialProgramName}.json")
    fun getSeries(@Path("serialProgramName") serialProgramName: String): Call<Series>

    /**
     * Both video methods use this same path template with a fixed page size of 50, so the category
     * argument alone selects the list they return.
     */
    @GET("/dasersteapp/index~categories_pageSize-50_videos-{category}.json")
    fun getVideosByCategory(@Path("category") category: String): Call<VideosResult>

    @GET("/dasersteapp/index~categories_pageSize-50_videos-{category}.json")
    fun getVideosBySeries(@Path("category") category: String): Call<VideosResult>

}
