/*
 * Fetches search and recommendation data from the two injected APIs and returns each reply as an
 * Rx Single. Four methods map the reply into a WidgetEntity through WidgetMapper.buildWidgetData,
 * always passing 0 as the second argument and "search_suggestions" as the last. searchWithFilters
 * instead returns only the titles of the autocomplete suggestions.
 */
package repository

import ard.api.RecommendationApi
import ard.api.SearchApi
import app.api.widget.WidgetEntity
import app.api.widget.WidgetMapper
import app.network4.toSingle
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class MediaRepositoryImpl @Inject constructor(private val searchService: SearchApi, private val recommendationsService: RecommendationApi) : MediaRepository {

    override fun getSuggestions(): Single<WidgetEntity> {
        return searchService.getFrequentlySearchedZendenia().toSingle().map { WidgetMapper.buildWidgetData(it, 0, "ard", "search_suggestions") }
    }

    override fun getChannelRecommendations(
        channelId: String, videoId: String, maxDownloadResolution: Boolean?
    ): Single<WidgetEntity> {
        // Always sends "ard" as the first argument; channelId reaches only the mapper, not the
        // request.
        return recommendationsService.getCompilationRecommendations("ard", videoId, maxDownloadResolution).toSingle().map { WidgetMapper.buildWidgetData(it,0,channelId,"search_suggestions") }
    }

    override fun getWidgetById(id: String): Single<WidgetEntity> {
        return searchService.getSearchSuggestions(id).toSingle().map { WidgetMapper.buildWidgetData(it,0,"ard","search_suggestions") }
    }

    override fun getUserRecommendations(
        userId: String, limit: Int, limitType: Int, followItemLimit: Int?
    ): Single<WidgetEntity> {
        // The mapper gets an empty string here, where the other methods pass a channel id or
        // "ard".
        return recommendationsService.getPersonalizedRecommendations(userId , limit , limitType , followItemLimit).toSingle().map { WidgetMapper.buildWidgetData(it,0,"","search_suggestions") }
    }

    override fun searchWithFilters(query: String, searchFilters: SearchFilterModel): Single<List<String>> {
        val institutionId = searchFilters.getInstitutionIdString()
        val filterSubtitle = searchFilters.subtitle
        val withAudioDescription = searchFilters.audioDes
        val withSignLanguage = searchFilters.signLang
        // Child content is requested if either child flag is set, e.g. childCont false and
        // familyOrChildCont true sends true.
        val childContent = searchFilters.childCont || searchFilters.familyOrChildCont
        // A null institution id is sent as an empty string.
        return searchService.getAutoCompleteSuggestions(
            query, subtitle = filterSubtitle, audioDes = withAudioDescription, signLang = withSignLanguage, childCont = childContent, publisherOrInstitutionId = institutionId.orEmpty()
        ).toSingle().map { it.map { suggestionDto -> suggestionDto.title } }
    }
}
