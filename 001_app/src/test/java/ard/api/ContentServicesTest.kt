package ard.api

import app.api2.RemoteContentApi
import app.model.MediaCollection
import app.network4.ApiError
import backend.ContentBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import de.dradefen.dalletec.api.model.ard.widget.player.GridWidget
import de.dradefen.dalletec.api.model.ard.widget.player.LiveWidget
import de.dradefen.dalletec.api.model.ard.widget.player.MediaCollectionV6JsonAdapter
import de.dradefen.dalletec.api.model.ard.widget.player.VideoWidget
import de.dradefen.dalletec.api.model.ard.widget.player.WidgetBase
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The Retrofit services against the stand-in content backend, with Moshi set up as app.api.NetworkModule does. */
class ContentServicesTest {
    private val backend = ContentBackend().start()
    private val moshi = Moshi.Builder()
        .add(WidgetType::class.java, EnumJsonAdapter.create(WidgetType::class.java).withUnknownFallback(WidgetType.UNKNOWN).nullSafe())
        .add(TeaserType::class.java, EnumJsonAdapter.create(TeaserType::class.java).withUnknownFallback(TeaserType.UNKNOWN).nullSafe())
        .build().let { base ->
            base.newBuilder().add(
                PolymorphicJsonAdapterFactory.of(WidgetBase::class.java, "type")
                    .withSubtype(VideoWidget::class.java, "player_ondemand")
                    .withSubtype(LiveWidget::class.java, "player_live")
                    .withSubtype(GridWidget::class.java, "gridlist")
            ).add(MediaCollection::class.java, MediaCollectionV6JsonAdapter(base).nullSafe()).build()
        }
    private val client = OkHttpClient()
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    private val pages = retrofit.create(PageApi::class.java)
    private val player = retrofit.create(VideoPlayerApi::class.java)
    private val search = retrofit.create(SearchApi::class.java)
    private val series = retrofit.create(SeriesApi::class.java)
    private val live = retrofit.create(LiveNowApi::class.java)

    @After
    fun stop() = backend.stop()

    @Test
    fun servicesDecodePagesItemsAndLegalPages() {
        val home = pages.getHomePage("ard", null, false).execute().body()!!
        assertEquals(WidgetType.STAGE, home.widgets.first().type)
        assertTrue(home.widgets.first { it.id == "livestreams" }.teasers.all { it.type == TeaserType.LIVE })

        val page = player.getVideo("tiefsee-1").execute().body()!!
        val video = page.widgets[0] as VideoWidget
        val streamUrl = Regex("\"url\":\"([^\"]+\\.mp4)\"").find(video.mediaCollection!!.embedded!!)!!.groupValues[1]
        assertEquals(listOf("tiefsee-2", "tiefsee-3"), (page.widgets[1] as GridWidget).teasers.map { it.id })
        client.newCall(Request.Builder().url(streamUrl).build()).execute().use {
            assertEquals("RIFF", String(it.body!!.bytes().copyOf(4)))
        }

        val imprint = retrofit.create(RemoteContentApi::class.java).getImprint().execute().body()!!
        assertEquals("Impressum", imprint.headline)
        val users = retrofit.create(UserApi::class.java)
        assertEquals(listOf(false, true), users.getProfiles().execute().body()!!.map { it.isSubUser })
        assertEquals("stand-in-token-child-user", users.checkToken("child-user").execute().body()!!.customToken)
    }

    @Test
    fun answersFollowSearchLetterChannelAndPaging() {
        val vods = search.getSearchVod(searchString = "tiefsee", clientType = "app").execute().body()!!
        assertEquals(3, vods.teasers.size)
        assertEquals(2, search.getSearchVod(searchString = "tiefsee", subtitle = true, clientType = "app").execute().body()!!.teasers.size)
        val second = search.getSearchVod(searchString = "tiefsee", pageNumber = 1, pageSize = 2, clientType = "app").execute().body()!!
        assertEquals(listOf("tiefsee-3"), second.teasers.map { it.id })
        assertEquals(3, second.pagination!!.totalElements)
        assertEquals(listOf("bastelbande"), search.getSearchShow(searchString = "bande", clientType = "app").execute().body()!!.teasers.map { it.id })
        assertEquals("Hafenkommissariat", search.getAutoCompleteSuggestions(query = "hafen", subtitle = null, audioDes = null,
            signLang = null, childCont = null, publisherOrInstitutionId = "ard").execute().body()!!.first().title)

        val az = series.getChannelShowsPage("ard").execute().body()!!
        assertTrue(az.widgets.any { it.id == "az-L" })
        assertEquals(listOf("Landpartie"), series.getChannelEditorialWidget("ard", "az-L", 0, 10).execute().body()!!.teasers.map { it.longTitle })
        assertEquals(2, series.getSeriesPage("hafenkommissariat", false).execute().body()!!.widgets.size)

        val kika = live.getChannel("kika", 0, 1).execute().body()!!
        assertEquals(2, kika.events.size)
        val kikaHome = pages.getHomePageByChannel("kika", false).execute().body()!!
        assertTrue(kikaHome.widgets.first { it.id == "latest" }.teasers.all { it.show!!.id in setOf("bastelbande", "zauberwald") })
    }

    @Test
    fun unknownIdIsNotFound() {
        val response = player.getVideo("no-such-video").execute()
        assertEquals(404, ApiError.fromResponse(response).code)
        assertEquals(404, series.getSeriesPage("no-such-show", false).execute().code())
        assertEquals(404, live.getChannel("no-such-channel", 0, 1).execute().code())
        assertEquals(404, retrofit.create(UserApi::class.java).checkToken("no-such-user").execute().code())
    }
}
