/*
 * Loads video data from a GraphQL backend through Apollo, wraps each query as an RxJava Single and
 * maps the generated response types into the app's teaser, video and page entities. Each public
 * method builds a query with the client set to ARD, runs it through Rx2Apollo and maps the
 * response. getVideoById passes the player page to private helpers that pick an HLS stream, add a
 * scheme to protocol-relative URLs and collect Nielsen, ATI and related-teaser data into a
 * VideoEntity. A missing page, or a missing stream for a video that is not blocked, becomes a
 * DataError with code 1.
 */
package de.dradefen.dalletec.data.source.videos

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import de.dradefen.dalletec.api.utils.DateApiUtils
import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntityMapper
import de.dradefen.dalletec.data.database.video.VideoEntity
import de.dradefen.dalletec.data.database.widget.WidgetEntityMapper
import de.dalletec.api.graphql.apollo.MorePageQuery
import de.dalletec.api.graphql.apollo.PlayerPageQuery
import de.dalletec.api.graphql.apollo.ShowPageQuery
import de.dalletec.api.graphql.apollo.fragment.NielsenFragment

import io.reactivex.Single

import javax.inject.Inject

class VideoGraphQLDataSource @Inject constructor(
    val apolloClient: ApolloClient
) : VideoDataSource.Remote {
    /**
     * If data, the show page or its teasers are null, the result is an empty list, not an error;
     * singleOrError still fails the Single if the query emits no response or more than one.
     */
    override fun getSeriesVideos(seriesId: String): Single<List<TeaserEntity>> {
        val query = ShowPageQuery.builder().client(ARD).showId(seriesId).build()

        return Rx2Apollo
            .from(apolloClient.query(query))
            .map { response ->
                val teaserEntityList = mutableListOf<TeaserEntity>()

                response.data()?.showPage()?.teasers()?.forEach {
                    val teaserDetail = it.fragments().teaserDetail()
                    teaserEntityList.add(TeaserEntityMapper.map(teaserDetail))
                }

                return@map teaserEntityList
            }.singleOrError()
    }

    override fun getCompilationTeasers(
        compilationId: String,
        pageNumber: Int
    ): Single<PageDataEntity<List<TeaserEntity>>> {
        val query = MorePageQuery.builder()
            .client(ARD)
            .compilationId(compilationId)
            .pageNumber(pageNumber)
            .build()
        return Rx2Apollo
            .from(apolloClient.query(query))
            .map { response ->
                if (response.data()?.morePage() != null) {
                    // Re-reads morePage after the null check above, so the !! relies on data()
                    // returning the same object on both calls.
                    val morePage = response.data()?.morePage()!!
                    val teaserEntityList = mutableListOf<TeaserEntity>()
                    // Tracking is read without a null check, and the page entity gets the fixed id
                    // "compilations" rather than compilationId, so every compilation page shares
                    // that id.
                    val tracking = WidgetEntityMapper.mapTracking(morePage.tracking().fragments().trackingFragment())
                    morePage.widget()?.teasers()?.forEach {
                        val teaser = it.fragments().teaserDetail()
                        teaserEntityList.add(TeaserEntityMapper.map(teaser))
                    }

                    return@map PageDataEntity<List<TeaserEntity>>(
                        teaserEntityList,
                        PageEntity(
                            "compilations",
                            ARD,
                            tracking
                        )
                    )
                }

                // Throwing inside map turns the Single into an error instead of emitting an empty
                // page.
                throw DataError(1, "Compilations page returned null for: $compilationId")
            }.singleOrError()
    }

    override fun getVideoById(id: String): Single<PageDataEntity<VideoEntity>> {
        val query = PlayerPageQuery.builder()
            .client(ARD)
            .clipId(id)
            .deviceType("mobile")
            .build()
        // singleOrError comes before map here, so the mapping runs on the Single, unlike the two
        // methods above.
        return Rx2Apollo
            .from(apolloClient.query(query))
            .singleOrError()
            .map { response ->
                if (response.data()?.playerPage() != null) {
                    return@map getPlayerPage(id, response.data()?.playerPage()!!)
                }

                throw DataError(1, "Player page was null for: $id")
            }
    }

    private fun getPlayerPage(id: String, playerPage: PlayerPageQuery.PlayerPage): PageDataEntity<VideoEntity> {
        val mediaCollection = playerPage.mediaCollection()
        // Absent fields fall back to neutral defaults: "NONE" rating, an empty subtitle URL and
        // both block flags false.
        val contentRating = playerPage.maturityContentRating() ?: "NONE"
        val subtitleWebVTTUrl = mediaCollection?._subtitleWebVTTUrl() ?: ""
        val blockedByFsk = playerPage.blockedByFsk() ?: false
        val geoblocked = playerPage.geoblocked() ?: false

        val streamUrl = getStreamUrls(mediaCollection)

        // An empty URL is only an error for a playable video; a video blocked by FSK or geoblocked
        // continues with "" as its stream URL, which the branch below leaves unchanged.
        if (streamUrl.isEmpty() && !blockedByFsk && !geoblocked) throw DataError(1, "Stream url was null for: $id. Streams: ${mediaCollection?._mediaArray()?.toString()}")

        // Protocol-relative stream urls get an https scheme
        val withScheme = if (!streamUrl.startsWith("https:") && streamUrl.startsWith("//")) {
            val withoutDoubleSlash = streamUrl.removePrefix("//")
            "https://$withoutDoubleSlash"
        } else {
            streamUrl
        }

        // Only the first pixel config is used, and first() throws NoSuchElementException if that
        // list is empty.
        val nielsenTrackingParamsObject =
            getNielsenTrackingParams(playerPage.playerConfig()._pixelConfig().first().agfMetaDataSDK().fragments().nielsenFragment())
        val trackingFragment = playerPage.tracking().fragments().trackingFragment()
        // The same tracking map feeds both the ATI parameters and the returned PageEntity.
        val trackingMap = WidgetEntityMapper.mapTracking(trackingFragment)
        val atiTrackingParams = getAtiTrackingParams(trackingMap)
        val relatedVideos = getRelatedVideos(playerPage)

        return PageDataEntity(
            VideoEntity(
                playerPage.id(),
                playerPage.image()?.fragments()?.teaserZImageFragment()?.src() ?: "",
                withScheme,
                subtitleWebVTTUrl,
                playerPage.title(),
                playerPage.show()?.title() ?: "",
                playerPage.synopsis() ?: "",
                mediaCollection?._duration()?.toLong() ?: 0L,
                DateApiUtils.parseDate(playerPage.broadcastedOn()),
                DateApiUtils.parseDate(playerPage.availableTo()),
                TeaserEntityMapper.getChannel(playerPage.publicationService().partner() ?: "", ARD),
                nielsenTrackingParamsObject,
                atiTrackingParams,
                relatedVideos,
                geoblocked,
                blockedByFsk,
                contentRating
            ),
            PageEntity(
                id,
                ARD,
                trackingMap
            )
        )
    }

    /**
     * Nullable Nielsen fields are stored as "" so that every value in the map is non-null; the
     * other fields are passed through as they are.
     */
    private fun getNielsenTrackingParams(metadata: NielsenFragment): HashMap<String, String> {
        return hashMapOf(
            "assetid" to metadata.assetid(),
            "type" to metadata.type(),
            "program" to metadata.program(),
            "title" to metadata.title(),
            "length" to metadata.length(),
            "nol_c0" to (metadata.nol_c0() ?: ""),
            "nol_c2" to metadata.nol_c2(),
            "nol_c5" to metadata.nol_c5(),
            "nol_c7" to metadata.nol_c7(),
            "nol_c8" to (metadata.nol_c8() ?: ""),
            "nol_c9" to metadata.nol_c9(),
            "nol_c10" to metadata.nol_c10(),
            "nol_c12" to (metadata.nol_c12() ?: ""),
            "nol_c15" to (metadata.nol_c15() ?: ""),
            "nol_c16" to (metadata.nol_c16() ?: ""),
            "nol_c18" to metadata.nol_c18()
        )
    }

    /**
     * Only the nested "atiCustomVars" map is copied and all other keys are ignored; for example
     * {"atiCustomVars": {"x": 1}} gives {"x": "1"}. A key that is not a String throws
     * ClassCastException, and a null value is stored as the text "null".
     */
    fun getAtiTrackingParams(trackingParams: Map<String, Any?>): HashMap<String, String> {
        val atiTrackingParams = hashMapOf<String, String>()

        if (trackingParams["atiCustomVars"] != null) {
            val atiCustomVars = trackingParams["atiCustomVars"]

            if (atiCustomVars is Map<*, *>) {
                atiCustomVars.forEach {
                    atiTrackingParams[it.key as String] = it.value.toString()
                }
            }
        }

        return atiTrackingParams
    }

    private fun getRelatedVideos(playerPage: PlayerPageQuery.PlayerPage): List<TeaserEntity> {
        val relatedVideos = mutableListOf<TeaserEntity>()

        // A null or empty relates list gives an empty result.
        if (playerPage.relates() != null && playerPage.relates()!!.size > 0) {
            playerPage.relates()!!.forEach {
                val teaserDetail = it.fragments().teaserDetail()
                relatedVideos.add(TeaserEntityMapper.map(teaserDetail))
            }
        }

        return relatedVideos
    }

    // Takes the first HLS stream of each media entry; a later entry overrides an earlier one
    private fun getStreamUrls(mediaCollection: PlayerPageQuery.MediaCollection?): String {
        // Stays "" when no media entry has a matching stream, which getPlayerPage treats as
        // missing.
        var streamUrl = ""

        mediaCollection?._mediaArray()?.forEach { mediaArray ->
            for (mediaStream in mediaArray._mediaStreamArray()!!) {
                val streamList = mediaStream._stream()

                // Checks only the first URL of each stream list, and uses contains so that URLs
                // with query strings still match. With two media entries that both have an .m3u8
                // stream, the second entry's URL is returned.
                if (!streamList.isNullOrEmpty() && streamList.first().contains(".m3u8")) {
                    streamUrl = streamList.first()
                    break
                }
            }
        }

        return streamUrl
    }

    companion object {
        /**
         * Sent as the client argument of every query and stored as the second field of each
         * PageEntity.
         */
        private const val ARD = "ard"
    }
}
