package search.repository

import androidx.test.core.app.ApplicationProvider
import app.api.ApiServiceFactory
import app.api.NetworkConfig
import app.api.NetworkModule
import app.ard.model.Channel
import app.injection.ClientInfoProvider
import app.series.SeriesModel
import app.tracking.TrackingParams
import backend.ContentBackend
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import de.dradefen.dalletec.domain.uimodels.search.SearchModel
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.SearchRepositoryImpl

/** Search (issue 13, job 1): a query gives the shows and the videos tab from the backend; the channel filter narrows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchResultRepositoryTest {
    private val backend = ContentBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun queryGivesShowsAndVideosAndTheChannelFilterNarrowsThem() {
        val network = NetworkModule()
        val config = NetworkConfig(null, backend.baseUrl, false, HttpLoggingInterceptor.Level.NONE, "test", null)
        val api = ApiServiceFactory().createSearchApi(network.createApiRetrofit(OkHttpClient(), network.createMoshi(), config))
        val repository = SearchResultRepository(
            SearchRepositoryImpl(api, ClientInfoProvider.createClientInfo()),
            TrackingParams(ApplicationProvider.getApplicationContext())
        )

        val result = repository.search("tiefsee", seriesTitle = "Sendungen", videosTitle = "Videos").blockingFirst().data as SearchModel
        assertEquals(listOf("tiefsee"), result.seriesWrapper.series.map { (it as SeriesModel).id })
        assertEquals(listOf("tiefsee-1", "tiefsee-2", "tiefsee-3"), result.videosWrapper.videos.map { it.id }.sorted())

        val kika = SearchFilterModel(institutionId = Channel.KikaChannel)
        val narrowed = repository.search("tiefsee", seriesTitle = "Sendungen", videosTitle = "Videos", searchFilters = kika).blockingFirst().data as SearchModel
        assertEquals(0, narrowed.getSeriesCount() + narrowed.getVideosCount())
    }
}
