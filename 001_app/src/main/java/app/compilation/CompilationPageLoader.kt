/*
 * Turns one page of a compilation, fetched by channel, compilation id and page index, into a Page
 * of type COMPILATIONS. The fetched result carries a raw widget, whose teasers become the detail
 * model's items, and a page entity that supplies title, description, images, tracking and the
 * child and family flags. All of this mapping runs inside the Single's map step, after the data
 * source emits.
 */
package app.compilation

import app.api.widget.WidgetEntity
import app.ard.model.ImageMap
import app.ard.model.Page
import app.data.series.CompilationDataSource
import app.model2.CompilationDetailModel
import app.widget.mapper.WidgetMappers
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import io.reactivex.rxjava3.core.Single

class CompilationPageLoader(
    private val compilationDataSource: CompilationDataSource
) {
    /**
     * Bundles the three values the data source needs; as a data class, two params with equal
     * fields compare equal.
     */
    data class CompilationPageParams(
        val compilationId: String,
        val pageIndex: Int,
        val channelId: String
    )

    /**
     * The data source takes channel first, then compilation id, then page index, which is not the
     * order the params class declares them in.
     */
    fun loadPage(params: CompilationPageParams): Single<Page> {
        return compilationDataSource.loadCompilation(
            params.channelId,
            params.compilationId,
            params.pageIndex
        ).map { widgetPage ->
            val widgetEntity = widgetPage.rawData
            // Teasers that are external links are left out
            val filteredTeasers = widgetEntity.teasers.filter { teaser ->
                teaser.type != TeaserType.EXTERNAL_LINK
            }
            // mapNotNull drops any teaser the mapper returns null for, so items can be shorter
            // than filteredTeasers; each teaser is mapped together with the widget title.
            val items = filteredTeasers.mapNotNull { teaser ->
                WidgetMappers.factory.mapTeaser(
                    teaser,
                    widgetEntity.title
                )
            }
            val pageEntity = widgetPage.pageEntity
            // When the page has no images (null), the model gets an empty ImageMap, while the Page
            // built below receives null in the same case.
            val images = pageEntity.images?.let { ImageMap.CREATOR.fromMap(it.imageUrls()) }
            val model = CompilationDetailModel(
                compilationId = params.compilationId,
                title = pageEntity.title,
                description = pageEntity.description,
                images = images ?: ImageMap(),
                items = items,
                childContent = pageEntity.isChildContent,
                familyFriendly = pageEntity.isFamilyFriendly
            )
            Page(
                Page.PageType.COMPILATIONS,
                model,
                pageEntity.title,
                pageEntity.description,
                pageEntity.images?.let { ImageMap.CREATOR.fromMap(it.imageUrls()) },
                pageEntity.tracking,
                pageEntity.trackingPiano,
                pageEntity.isChildContent,
                pageEntity.isFamilyFriendly
            )
        }
    }
}

/** The page's stored images (type name to url) as the image map reads them. */
private fun Map<String, Any>.imageUrls(): Map<ImageType?, String> =
    entries.associate { (type, url) -> ImageType.fromString(type) to url.toString() }
