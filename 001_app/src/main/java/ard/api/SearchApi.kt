/*
 * Retrofit declarations for search: autocomplete titles, static suggestion widgets, and paged
 * result widgets for videos and shows. The two result searches take the same filters, defaults and
 * headers. They differ only in path and in default page size, 24 versus 48.
 */
package ard.api

import sorting.SortingCriteria
import de.dradefen.dalletec.api.model.ard.widget.TitleString
import de.dradefen.dalletec.api.model.ard.widget.Widget
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchApi {
    /**
     * Filter flags passed as null are left out of the query, while familyOrChildCont and platform
     * are non-null and always sent. resultCount is sent as 20 unless a caller passes null
     * explicitly.
     */
    @GET("/search-system/search/suggestions")
    fun getAutoCompleteSuggestions(
        @Query("query") query: String,
        @Query("resultCount") resultCount: Int? = 20,
        @Query("subtitle") subtitle: Boolean?,
        @Query("audioDes") audioDes: Boolean?,
        @Query("signLang") signLang: Boolean?,
        @Query("childCont") childCont: Boolean?,
        @Query("familyOrChildCont") familyOrChildCont: Boolean = false,
        @Query("platform") platform: String = "MEDIA_THEK",
        @Query("publisherOrInstitutionId") publisherOrInstitutionId: String
    ): Call<List<TitleString>>

    @GET("/page-gateway/static/frequently-searched-zendenia")
    fun getFrequentlySearchedZendenia(): Call<Widget>

    /**
     * Called without arguments, this requests a fixed editorial widget id with pageSize 40.
     */
    @GET("/page-gateway/widgets/ard/editorials/{endpoint}")
    fun getSearchSuggestions(
        @Path("endpoint") id: String = "5SnyiiGQbXf3PlzHljRTUT",
        @Query("pageSize") pageSize: Int = 40
    ): Call<Widget>

    /**
     * Every parameter except clientType has a default, so a minimal Kotlin call names only
     * clientType and searches with an empty query, page 0, and all filters false.
     */
    @GET("/search-system/search/vods/{channel}")
    fun getSearchVod(
        @Path("channel") channel: String = "ard",
        @Query("query") searchString: String = "",
        @Query("pageNumber") pageNumber: Int = 0,
        @Query("pageSize") pageSize: Int = 24,
        @Query("subtitle") subtitle: Boolean = false,
        @Query("audioDes") audioDes: Boolean = false,
        @Query("signLang") signLang: Boolean = false,
        @Query("childCont") childCont: Boolean = false,
        @Query("familyOrChildCont") familyOrChildCont: Boolean = false,
        @Query("sortingCriteria") sortingCriteria: String = SortingCriteria.SCORE_DESC.value,
        @Query("platform") platform: String = "MEDIA_THEK",
        @Header("Referer") referer: String = "ard",
        @Header("Client-Type") clientType: String
    ): Call<Widget>

    /**
     * The Referer default is independent of channel, so passing another channel still sends "ard"
     * as Referer unless it is set too.
     */
    @GET("/search-system/search/shows/{channel}")
    fun getSearchShow(
        @Path("channel") channel: String = "ard",
        @Query("query") searchString: String = "",
        @Query("pageNumber") pageNumber: Int = 0,
        @Query("pageSize") pageSize: Int = 48,
        @Query("subtitle") subtitle: Boolean = false,
        @Query("audioDes") audioDes: Boolean = false,
        @Query("signLang") signLang: Boolean = false,
        @Query("childCont") childCont: Boolean = false,
        @Query("familyOrChildCont") familyOrChildCont: Boolean = false,
        @Query("sortingCriteria") sortingCriteria: String = SortingCriteria.SCORE_DESC.value,
        @Query("platform") platform: String = "MEDIA_THEK",
        @Header("Referer") referer: String = "ard",
        @Header("Client-Type") clientType: String
    ): Call<Widget>
}
