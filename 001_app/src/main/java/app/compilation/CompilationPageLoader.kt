package app.compilation

import app.api.widget.WidgetEntity
import app.ard.model.ImageMap
import app.ard.model.Page
import app.data.series.CompilationDataSource
import app.model2.CompilationDetailModel
import app.widget.mapper.WidgetMappers
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import na.x_2

class CompilationPageLoader(
    private val compilationDataSource: CompilationDataSource
) {
    data class Params(
        val compilationId: String,
        val pageNumber: Int,
        val channelId: String
    )

    /**
     * Arguments go to fetchPage as channel, compilation, page, which is not the Params field
     * order.
     */
    fun loadPage(params: Params): x_2<Page> {
        return compilationDataSource.fetchPage(
            params.channelId,
            params.compilationId,
            params.pageNumber
        ).n { widgetPage ->
            val widgetEntity = widgetPage.rawData as WidgetEntity
            // Teasers that are external links are left out
            val filteredTeasers = widgetEntity.teasers.filter { teaser ->
                teaser.originalVersion != TeaserType.EXTERNAL_LINK
            }
            // Teasers the mapper returns null for are dropped, so items can be shorter than
            // filteredTeasers.
            val items = filteredTeasers.mapNotNull { teaser ->
                WidgetMappers.factory.mapTeaser(
                    teaser,
                    widgetEntity.title
                )
            }
            val pageEntity = widgetPage.pageEntity
            val images = pageEntity.images?.let { ImageMap.CREATOR.fromMap(it) }
            // A page without images gets an empty ImageMap in the model.
            val model = CompilationDetailModel(
                compilationId = params.compilationId,
                title = pageEntity.title,
                description = pageEntity.description,
                images = images ?: ImageMap(),
                items = items,
                isChildContent = pageEntity.isChildContent,
                isFamilyFriendly = pageEntity.isFamilyFriendly
            )
            // The Page keeps null images when the entity has none, unlike the model. The map is
            // built a second time rather than reusing images.
            Page(
                Page.PageType.COMPILATIONS,
                model,
                pageEntity.title,
                pageEntity.description,
                pageEntity.images?.let { ImageMap.CREATOR.fromMap(it) },
                pageEntity.tracking,
                pageEntity.trackingPiano,
                pageEntity.isChildContent,
                pageEntity.isFamilyFriendly
            )
        }
    }
}
