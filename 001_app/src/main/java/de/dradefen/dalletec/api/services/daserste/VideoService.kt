/*
 * Retrieves a single video by id or searches videos, placing the arguments into the JSON file
 * name.
 */
package de.dradefen.dalletec.api.services.daserste

import de.dradefen.dalletec.api.model.daserste.search.SearchResult
import de.dradefen.dalletec.api.model.daserste.video.Video
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface VideoService {

    @GET("/dasersteapp/{videoId}~full_onlyPreferred-false.json")
    fun getVideoById(@Path("videoId") videoId: String): Call<Video>

    /**
     * Only the second searchText- segment holds a placeholder. Retrofit URL-encodes the
     * substituted text, and limit fills the pageSize placeholder.
     */
    @GET("/dasersteapp/index~search_documentTypes-video_s-broadcastDate_dir-desc_f-dateRange_fk-1YEAR%7C14DAYS_searchText-_returnType-teaser_searchText-{searchText}_pageSize-{pageSize}.json")
    fun searchVideos(@Path("searchText") searchText: String,
                     @Path("pageSize") limit: Int): Call<SearchResult>
}
