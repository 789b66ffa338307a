/*
 * Runs MockInterceptor in an OkHttp client against a started ContentBackend, with one URL for each
 * of its four outcomes. A URL mapped to an asset path is answered from that asset. A URL mapped to
 * an ApiError turns into an HTTP error response. A URL mapped to any other exception makes the
 * call throw it, and every unmapped URL goes on to the backend. The asset manager is built over a
 * temporary zip, so the asset exists without the app's own resources.
 */
package app.mock

import android.content.res.AssetManager
import app.network4.ApiError
import backend.ContentBackend
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MockInterceptorTest {

    /** An asset manager over a package holding assets/mock/home.json. */
    private fun assets(json: String): AssetManager {
        // The archive has a single entry, assets/mock/home.json, holding the given JSON. The .apk
        // suffix lets it be added as an asset path.
        val apk = File.createTempFile("mock", ".apk").apply { deleteOnExit() }
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("assets/mock/home.json")); it.write(json.toByteArray()) }
        // The no-argument constructor and addAssetPath are reached by reflection.
        return AssetManager::class.java.getDeclaredConstructor().newInstance().also {
            AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(it, apk.path)
        }
    }

    @Test
    fun answersFromAssetOrInjectedErrorElseFromTheNetwork() {
        val backend = ContentBackend().start()
        val home = backend.baseUrl + "page-gateway/pages/ard/home"
        val video = backend.baseUrl + "page-gateway/pages/ard/item/tiefsee-1"
        val down = backend.baseUrl + "page-gateway/pages/ard/item/tiefsee-2"
        // Both maps are keyed by the full request URL, so a URL must match exactly to be mocked.
        val mocks = MockResponses(mapOf(home to "mock/home.json"), mapOf(video to ApiError(code = 503, description = "down"), down to IllegalStateException("offline")))
        val client = OkHttpClient.Builder().addInterceptor(MockInterceptor(mocks, assets("{\"id\":\"mocked\"}"))).build()
        // The assertions below show the form of each answer. An asset answer carries the asset
        // path as its HTTP message and the file's text as its body. An ApiError answer uses its
        // code as the status and "Error: " plus its description as the message.
        fun get(url: String) = client.newCall(Request.Builder().url(url).build()).execute()

        get(home).use { assertEquals("mock/home.json" to "{\"id\":\"mocked\"}", it.message to it.body!!.string()) }
        get(video).use { assertEquals(503 to "Error: down", it.code to it.message) }
        // An exception that is not an ApiError comes out of execute() instead of becoming a
        // response.
        assertTrue(runCatching { get(down) }.exceptionOrNull() is IllegalStateException)
        get(backend.baseUrl + "page-gateway/pages/ard/item/sternenwetter-1").use { assertTrue(it.body!!.string().contains("Sternschnuppen")) }
        // Stops the backend, which the interceptor left to serve the unmapped sternenwetter
        // request.
        backend.stop()
    }
}
