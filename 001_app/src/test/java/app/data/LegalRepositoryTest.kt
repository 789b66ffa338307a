package app.data

import app.api2.RemoteContentApi
import app.model.content.HeaderModel
import app.model.content.TextModel
import backend.ContentBackend
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class LegalRepositoryTest {
    private val backend = ContentBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun loadsALegalPageFromTheBackendAsHeaderAndText() {
        val service = Retrofit.Builder().baseUrl(backend.baseUrl).client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
            .create(RemoteContentApi::class.java)

        val items = LegalRepository(service).loadContent(LegalRepository.LegalType.IMPRESS).blockingGet()

        assertEquals("Impressum", (items[0] as HeaderModel).title)
        assertEquals("Beispielangaben für den lokalen Ersatzserver.", (items.last() as TextModel).title)
    }
}
