/*
 * Each request answers as one RxJava Single: four of them return a WidgetEntity, while the
 * filtered search returns a list of strings.
 */
package repository

import app.api.widget.WidgetEntity
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import io.reactivex.rxjava3.core.Single

/**
 * The remote source of search suggestions, recommendation widgets and autocomplete texts.
 */
interface MediaRepository {
    fun getSuggestions(): Single<WidgetEntity>

    /**
     * maxDownloadResolution is nullable, so a caller may leave it unset.
     */
    fun getChannelRecommendations(channelId: String, videoId: String, maxDownloadResolution: Boolean?): Single<WidgetEntity>

    fun getWidgetById(id: String): Single<WidgetEntity>

    /**
     * followItemLimit may be null, unlike the two required limits.
     */
    fun getUserRecommendations(userId: String, limit: Int, limitType: Int, followItemLimit: Int?): Single<WidgetEntity>

    fun searchWithFilters(query: String, searchFilters: SearchFilterModel): Single<List<String>>
}
