package app.compilation.detail

import android.os.Looper
import app.api.ApiServiceFactory
import app.api.NetworkConfig
import app.api.NetworkModule
import app.ard.model.Page
import app.compilation.CompilationPageLoader
import app.data.series.CompilationRepository
import app.model.content.TeaserTrackingBase
import backend.ContentBackend
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.recycler.paging.PageProgress

/** The compilation page: its first page of teasers from the backend, and the next page once the list is scrolled near its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompilationPagingTest {
    private val backend = ContentBackend().start()

    @After
    fun close() = backend.stop()

    @Test
    fun theFirstPageListsTheCompilationAndScrollingToTheEndAsksForTheNext() {
        val viewModel = compilationViewModel()

        val state = viewModel.loadFirstPage("5SnyiiGQbXf3PlzHljRTUT", "ard")
        awaitResult { state.value?.isSuccess == true }
        val first = state.value!!.requireData()
        assertEquals(Page.PageType.COMPILATIONS, first.pageType)
        assertEquals("Oft gesucht", first.title)
        val items = first.data as List<*>
        assertEquals(7, items.size)
        assertTrue(items.all { it is TeaserTrackingBase })

        // the backend's second page is empty: the list stays, and no further page is asked for
        viewModel.loadNextPage("5SnyiiGQbXf3PlzHljRTUT", PageProgress(items.size - 1))
        awaitResult { state.value?.isLoading == false }
        assertEquals(7, (state.value!!.requireData().data as List<*>).size)
        backend.stop()
        viewModel.loadNextPage("5SnyiiGQbXf3PlzHljRTUT", PageProgress(items.size - 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(state.value!!.isSuccess)
    }

    @Test
    fun theCompilationOpenedAgainListsItsFirstPageOnce() {
        val viewModel = compilationViewModel()

        val state = viewModel.loadFirstPage("5SnyiiGQbXf3PlzHljRTUT", "ard")
        awaitResult { state.value?.isSuccess == true }
        // the page's view is made again (back from a teaser), which asks for the first page again
        viewModel.loadFirstPage("5SnyiiGQbXf3PlzHljRTUT", "ard")
        awaitResult { state.value?.isSuccess == true }
        assertEquals(7, (state.value!!.requireData().data as List<*>).size)
    }

    private fun compilationViewModel(): DetailPagingViewModel {
        val network = NetworkModule()
        val config = NetworkConfig(null, backend.baseUrl, false, HttpLoggingInterceptor.Level.NONE, "test", null)
        val pageApi = ApiServiceFactory().createPlayerApi(network.createWidgetRetrofit(OkHttpClient(), network.createMoshi(), config))
        return DetailPagingViewModel(CompilationPageLoader(CompilationRepository(pageApi)))
    }

    /** The request runs on OkHttp's thread and its result is posted to the main looper. */
    private fun awaitResult(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
