package ard.api

import app.api.ApiServiceFactory
import app.api.NetworkConfig
import app.api.NetworkModule
import app.network4.ApiError
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import de.dradefen.dalletec.api.model.ard.widget.player.GridWidget
import de.dradefen.dalletec.api.model.ard.widget.player.VideoWidget
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Retrofit services against the stand-in content backend, made by the app's own NetworkModule and ApiServiceFactory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentServicesTest : BackendTestBase() {
    private val network = NetworkModule()
    private val moshi = network.createMoshi()
    /**
     * Only the backend's base URL and a logging level of NONE are set here; the other positional
     * arguments are left null or fixed.
     */
    private val config = NetworkConfig(null, backend.baseUrl, false, HttpLoggingInterceptor.Level.NONE, "test", null)
    /**
     * The same client serves every Retrofit below, and the first test also uses it to download the
     * stream file directly.
     */
    private val client = OkHttpClient()
    private val services = ApiServiceFactory()
    /**
     * This one Retrofit is shared by pages, search and series; every other service gets a Retrofit
     * of its own kind from NetworkModule.
     */
    private val api = network.createApiRetrofit(client, moshi, config)
    private val pages = services.createPlayerApi(api)
    private val player = services.createEpgApi(network.createWidgetRetrofit(client, moshi, config))
    private val search = services.createSearchApi(api)
    private val series = services.createWebApi(api)
    private val live = services.createUserApi(network.createLiveProgramsRetrofit(client, moshi, config))
    private val users = services.createAuthApi(network.createAccountsRetrofit(client, moshi, config))
    private val website = services.createLiveApi(network.createWebsiteRetrofit(client, moshi))

    @Test
    fun servicesDecodePagesItemsAndLegalPages() {
        // Retrofit's body() is null for a non-2xx answer, so the !! fails the test on any HTTP
        // error.
        val home = pages.getHomePage("ard", null, false).execute().body()!!
        assertEquals(WidgetType.STAGE, home.widgets.first().type)
        assertTrue(home.widgets.first { it.id == "livestreams" }.teasers.all { it.type == TeaserType.LIVE })

        val page = player.getVideo("tiefsee-1").execute().body()!!
        val video = page.widgets[0] as VideoWidget
        val streamUrl = Regex("\"url\":\"([^\"]+\\.mp4)\"").find(video.mediaCollection!!.embedded!!)!!.groupValues[1]
        assertEquals(listOf("tiefsee-2", "tiefsee-3"), (page.widgets[1] as GridWidget).teasers.map { it.id })
        client.newCall(Request.Builder().url(streamUrl).build()).execute().use {
            // In an ISO base media file, bytes 4 to 8 name the first box, which is "ftyp". This
            // proves the URL serves a real MP4 and not an error page.
            assertEquals("ftyp", String(it.body!!.bytes().copyOfRange(4, 8)))
        }

        val imprint = website.getImprint().execute().body()!!
        assertEquals("Impressum", imprint.headline)
        // There are two profiles, and only the second is a sub-user.
        assertEquals(listOf(false, true), users.getProfiles().execute().body()!!.map { it.isSubUser })
        assertEquals("stand-in-token-child-user", users.checkToken("child-user").execute().body()!!.customToken)
    }

    @Test
    fun answersFollowSearchLetterChannelAndPaging() {
        val vods = search.getSearchVod(searchString = "tiefsee", clientType = "app").execute().body()!!
        assertEquals(3, vods.teasers.size)
        // With subtitle = true, only two of the three hits for "tiefsee" remain.
        assertEquals(2, search.getSearchVod(searchString = "tiefsee", subtitle = true, clientType = "app").execute().body()!!.teasers.size)
        // Page 1 of size 2 is the second page, so of three hits only the third remains.
        // totalElements still counts all three.
        val second = search.getSearchVod(searchString = "tiefsee", pageNumber = 1, pageSize = 2, clientType = "app").execute().body()!!
        assertEquals(listOf("tiefsee-3"), second.teasers.map { it.id })
        assertEquals(3, second.pagination!!.totalElements)
        assertEquals(listOf("bastelbande"), search.getSearchShow(searchString = "bande", clientType = "app").execute().body()!!.teasers.map { it.id })
        assertEquals("Hafenkommissariat", search.getAutoCompleteSuggestions(query = "hafen", subtitle = null, audioDes = null,
            signLang = null, childCont = null, publisherOrInstitutionId = "ard").execute().body()!!.first().title)

        val az = series.getChannelShowsPage("ard").execute().body()!!
        assertTrue(az.widgets.any { it.id == "az-L" })
        assertEquals(listOf("Landpartie"), series.getChannelEditorialWidget("ard", "az-L", 0, 10).execute().body()!!.teasers.map { it.longTitle })
        // Exactly two of the series page's widgets have the compilationType "itemsOfSeason".
        assertEquals(2, series.getSeriesPage("hafenkommissariat", false).execute().body()!!.widgets.count { it.compilationType == "itemsOfSeason" })

        val kika = live.getChannel("kika", 0, 1).execute().body()!!
        assertEquals(2, kika.events.size)
        val kikaHome = pages.getHomePageByChannel("kika", false).execute().body()!!
        // show!! fails if any teaser in the "latest" row has no show.
        assertTrue(kikaHome.widgets.first { it.id == "latest" }.teasers.all { it.show!!.id in setOf("bastelbande", "zauberwald") })
    }

    @Test
    fun unknownIdIsNotFound() {
        val response = player.getVideo("no-such-video").execute()
        // The video 404 goes through ApiError.fromResponse; the calls below read the raw HTTP
        // status with code().
        assertEquals(404, ApiError.fromResponse(response).code)
        assertEquals(404, series.getSeriesPage("no-such-show", false).execute().code())
        assertEquals(404, live.getChannel("no-such-channel", 0, 1).execute().code())
        assertEquals(404, users.checkToken("no-such-user").execute().code())
    }
}
