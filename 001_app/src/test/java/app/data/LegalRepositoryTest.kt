package app.data

import app.api.ApiServiceFactory
import app.api.NetworkModule
import app.config2.EndpointConfig
import app.model.content.HeaderModel
import app.model.content.TextModel
import backend.ContentBackend
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegalRepositoryTest {
    private val backend = ContentBackend().start()

    @After
    fun stop() {
        backend.stop()
        EndpointConfig.localBaseUrl = null
    }

    @Test
    fun loadsALegalPageFromTheBackendAsHeaderAndText() {
        EndpointConfig.localBaseUrl = backend.baseUrl
        val network = NetworkModule()
        val service = ApiServiceFactory().createLiveApi(network.createWebsiteRetrofit(OkHttpClient(), network.createMoshi()))

        val items = LegalRepository(service).loadContent(LegalRepository.LegalType.IMPRESS).blockingGet()

        assertEquals("Impressum", (items[0] as HeaderModel).title)
        assertEquals("Beispielangaben für den lokalen Ersatzserver.", (items.last() as TextModel).title)
    }
}
