package repository

import ard.api.RecommendationApi
import ard.api.SearchApi
import app.api.widget.WidgetEntity
import app.api.widget.WidgetMapper
import app.network4.toSingle
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import na.x_2

class MediaRepositoryImpl(private val searchService: SearchApi, private val recommendationsService: RecommendationApi) : MediaRepository {

    override fun getSuggestions(): x_2<WidgetEntity> {
        // Every widget mapped in this class gets index 0 and the "search_suggestions" label.
        return toSingle(searchService.getFrequentlySearchedZendenia()).n { WidgetMapper.fromWidget(it, 0, "ard", "search_suggestions") }
    }

    override fun getChannelRecommendations(
        channelId: String, videoId: String, maxDownloadResolution: Boolean?
    ): x_2<WidgetEntity> {
        // The recommendation request always uses "ard"; channelId only labels the mapped widget.
        return toSingle(recommendationsService.getCompilationRecommendations("ard", videoId, maxDownloadResolution)).n { WidgetMapper.fromWidget(it,0,channelId,"search_suggestions") }
    }

    override fun getWidgetById(id: String): x_2<WidgetEntity> {
        return toSingle(searchService.getEndpointWidget(id)).n { WidgetMapper.fromWidget(it,0,"ard","search_suggestions") }
    }

    override fun getUserRecommendations(
        userId: String, limit: Int, limitType: Int, followItemLimit: Int?
    ): x_2<WidgetEntity> {
        // Personalized results carry an empty channel label.
        return toSingle(recommendationsService.getPersonalizedRecommendations(userId , limit , limitType , followItemLimit)).n { WidgetMapper.fromWidget(it,0,"","search_suggestions") }
    }

    override fun searchWithFilters(query: String, searchFilters: SearchFilterModel): x_2<List<String>> {
        val institutionId = searchFilters.institutionIdString
        val filterSubtitle = searchFilters.isSubtitle
        val withAudioDescription = searchFilters.isAudioDes
        val withSignLanguage = searchFilters.isSignLang
        // Child content is requested when either the child filter or the family-or-child filter is
        // set.
        val childContent = searchFilters.isChildCont || searchFilters.isFamilyOrChildCont
        return toSingle(
            searchService.getAutoCompleteSuggestions(
            query, filterSubtitle = filterSubtitle, withAudioDescription = withAudioDescription, withSignLanguage = withSignLanguage, childContent = childContent, institutionId = institutionId
        )).n { it.map { suggestionDto -> suggestionDto.title } }
    }
}
