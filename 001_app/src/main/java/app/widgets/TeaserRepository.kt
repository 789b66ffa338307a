/*
 * Builds a Page for a channel and page id from cached and remote page data. The list of widgets on
 * a page comes from the local cache, the remote source, or both. Widgets that arrive without
 * teasers are filled by one extra remote request each, and the results are written into those same
 * widget objects. Widgets left empty are then dropped, and every widget not marked personalized is
 * saved back to the cache. The user id from AuthProvider decides which remote endpoints are
 * called.
 */
package app.widgets

import app.ard.model.ImageMap
import app.ard.model.Page
import app.api.widget.WidgetEntity
import app.auth2.AuthProvider
import buildinfo.BuildInfoProvider
import app.data3.DescriptionException
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.page.PageLocalSource
import app.page.PageRemoteSource
import app.teaser3.TeaserEntity
import app.widget.mapper.WidgetMapper
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class TeaserRepository @Inject constructor(
	private val localSource: PageLocalSource,
	private val remoteSource: PageRemoteSource,
	private val authProvider: AuthProvider,
	private val buildInfoProvider: BuildInfoProvider,
	private val widgetMapper: WidgetMapper
) {

	companion object

	data class Params(
		val channelId: String,
		val pageId: String,
		val refresh: Boolean,
		val personalizationEnabled: Boolean
	)

	/**
	 * With refresh set, only one freshly fetched page is emitted. Otherwise the cached page comes
	 * first if it has widgets, followed by the fetched one.
	 */
	fun load(params: Params): Flowable<Page> {
		val highlights = when {
			params.refresh -> loadAndCache(params).toFlowable()
			else -> observeHighlights(params)
		}
		/**
		 * Image keys are converted with ImageType.fromString, and each value is stored as its
		 * toString.
		 */
		return highlights.map { (widgets, pageEntity) ->
			Page(
				pageType = toSource(params.pageId),
				data = widgetMapper.toWidgets(
					widgets = widgets,
					includeStage = true,
					userLoggedIn = authProvider.isLoggedIn,
					regionId = null,
					includeFilter = true
				),
				title = pageEntity.title,
				description = pageEntity.description,
				images = pageEntity.images?.let { ImageMap.CREATOR.fromMap(it.entries.associate { (key, value) -> ImageType.fromString(key) to value.toString() }) },
				tracking = pageEntity.tracking,
				trackingPiano = pageEntity.trackingPiano,
				isChildContent = pageEntity.isChildContent,
				isFamilyFriendly = pageEntity.isFamilyFriendly
			)
		}
	}

	/**
	 * Pairs a pending request with its widget id, so the result can be written back to the right
	 * widget.
	 */
	data class WidgetRequest(val widgetId: String, val source: Single<WidgetResult>)
	data class WidgetResult(val teaser: List<TeaserEntity>, val parentWidgetTitle: String? = null)

	// A logged-in user gets the personalized endpoints
	private fun fetchWidget(isLoggedIn: Boolean, widgetId: String, widget: WidgetEntity): WidgetRequest {
		/**
		 * Logged-in personalized-recommendation grids ask for 24 items with the widget's
		 * recommendation type and also receive a title. Other logged-in widgets ask for 50 items.
		 * Anonymous users get the plain list of 50.
		 */
		return if (isLoggedIn) {
			if (widget.type == WidgetType.PERSO_RECOS_GRIDLIST) {
				val userId = authProvider.userId!!
				WidgetRequest(
					widgetId,
					remoteSource.fetchWidget("ard", widgetId, 0, 24, userId, widget.persoRecoType)
						.map { WidgetResult(it.teasers, it.title) })
			} else {
				val userId = authProvider.userId!!
				WidgetRequest(
					widgetId,
					remoteSource.fetchWidgetItems("ard", widgetId, 0, 50, userId)
						.map { WidgetResult(it.teasers) })
			}
		} else {
			WidgetRequest(
				widgetId,
				remoteSource.fetchWidgetList("ard", widgetId, 0, 50)
					.map { WidgetResult(it.teasers) })
		}
	}

	private fun toSource(pageId: String) =
		if (pageId == "entdecken") {
			Page.PageType.DISCOVERY
		} else {
			Page.PageType.EDITORIAL
		}

	private fun observeHighlights(params: Params) =
		localSource.getPage(params.channelId, params.pageId)
			.onErrorReturn {
				// A failed cache read becomes an empty page, so the flow falls through to a
				// network load.
				emptyHighlights(it)
			}
			.toFlowable()
			.flatMap { highlights ->
			when {
				// If the remote page equals the cached one, the distinctUntilChanged below
				// suppresses it.
				highlights.rawData.isNotEmpty() -> Flowable.concat(
					Flowable.just(highlights),
					loadAndCache(params).toFlowable()
				)
				else -> loadAndCache(params).toFlowable()
			}
		}
			.distinctUntilChanged()

	private fun emptyHighlights(it: Throwable) = PageDataEntity(listOf<WidgetEntity>(), PageEntity.empty())

	private fun loadAndCache(params: Params): Single<PageDataEntity<List<WidgetEntity>>> {
		// A non-null user id selects both the user-specific page fetch and the logged-in widget
		// endpoints.
		val auth = authProvider.userId
		val highlights =
			if (auth != null)
				remoteSource.fetchPageForUser(auth, params.channelId, params.pageId)
			else
				remoteSource.fetchPage(params.channelId, params.pageId)

		return highlights
			.map { page ->
				if (page.rawData.isEmpty()) {
					// An empty page fails the Single, so load signals an error instead of emitting
					// or caching an empty page.
					throw DescriptionException("EP empty ${params.pageId}@${params.channelId}")
				} else {
					page
				}
			}
			.flatMap { highlights ->
				val widgetsToProcess =
					highlights.rawData.filter { it.teasers.isEmpty() }.associateBy { it.id }
				// Widgets are keyed by id, so duplicate ids keep only the last widget.
				val requests = widgetsToProcess.map {
					fetchWidget(auth != null, it.key, it.value)
				}
				// Requests are merged with flatMap, and toList waits for all of them. The same,
				// now mutated, highlights object is then passed on. Afterwards widgets still
				// without teasers are removed, except PREMIUM_TEASERBAND.
				Flowable.fromIterable(requests)
					.flatMap { request ->
						request.source.toFlowable()
							.defaultIfEmpty(WidgetResult(emptyList()))
							.doOnNext {
								val widget = widgetsToProcess[request.widgetId]
								if (widget?.type == WidgetType.PERSO_RECOS_GRIDLIST) {
									// A missing response title becomes an empty string.
									widget.title = it.parentWidgetTitle ?: ""
								}
								widget?.teasers = it.teaser
							}
					}
					.toList()
					.map { highlights }
		}
			.map { highlights ->
				PageDataEntity(
					highlights.rawData.filter { it.teasers.isNotEmpty() || it.type == WidgetType.PREMIUM_TEASERBAND },
					highlights.pageEntity
				)
			}
			.doOnSuccess { highlights ->
				localSource.savePage(
					PageDataEntity(
						highlights.rawData.filterNot { it.personalized },
						highlights.pageEntity
					)
				).subscribe()
			}
	}
}
