/*
 * WidgetRepository is built by hand from a PageApi Retrofit against a fresh ContentBackend, an
 * AuthSessionStore over an in-memory Room database, and a SettingsRepository over shared
 * preferences. The region is read from the preferences on each load, so the "ard" home section is
 * loaded once with no region and again after setRegionId("nrw"). The backend and database belong
 * to each test instance and are closed in stop().
 */
package data.widgets

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthSessionStore
import app.model.playlist.VideoModel
import app.model.region.TeaserSection
import app.page.PageApiRepository
import app.resources.ContextResourceProvider
import app.settings2.SettingsRepository
import ard.api.PageApi
import backend.ContentBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import de.dradefen.dalletec.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.InterceptorProvider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The home page of a channel from the stand-in backend with the rows of the chosen region. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomePageTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = ContentBackend().start()
    /**
     * Room throws on queries made from the main thread; allowMainThreadQueries lets this test
     * thread run them.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = SettingsRepository(ContextResourceProvider(context), context.getSharedPreferences("settings", 0),
        context.getSharedPreferences("banner", 0))
    private val homePage: WidgetRepository

    init {
        // A widget or teaser type the enums don't know decodes as UNKNOWN instead of failing the
        // whole page, and a JSON null stays null.
        val moshi = Moshi.Builder()
            .add(WidgetType::class.java, EnumJsonAdapter.create(WidgetType::class.java).withUnknownFallback(WidgetType.UNKNOWN).nullSafe())
            .add(TeaserType::class.java, EnumJsonAdapter.create(TeaserType::class.java).withUnknownFallback(TeaserType.UNKNOWN).nullSafe())
            .build()
        val pages = Retrofit.Builder().baseUrl(backend.baseUrl).addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(PageApi::class.java)
        // Dispatchers.Unconfined starts the store's coroutines in the calling thread.
        val auth = AuthSessionStore(Dispatchers.Unconfined, context.getSharedPreferences("auth", 0), InterceptorProvider(db.profileDao()))
        homePage = WidgetRepository(PageApiRepository(pages), auth, preferences)
    }

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    /**
     * blockingFirst waits for the first emission. The cast fails with ClassCastException if data
     * is not a list.
     */
    private fun rows() = homePage.loadSection(WidgetRepository.Params("ard")).blockingFirst().data as List<*>

    @Test
    fun chosenRegionFillsTheRegionalRowWithItsChannelsVideos() {
        // single() demands exactly one TeaserSection; with no region chosen, its teasers are
        // empty.
        assertTrue(rows().filterIsInstance<TeaserSection>().single().teasers.isEmpty())

        preferences.setRegionId("nrw")
        val regional = rows().filterIsInstance<TeaserSection>().single()

        // The regional section's items are the region choices, and they hold the same two
        // whichever region is set.
        assertEquals(listOf("nds", "nrw"), regional.items!!.map { it.id })
        val videos = regional.teasers.map { (it as VideoModel).id }
        // The list itself is the failure message, so an unexpected id shows up in the report.
        assertTrue(videos.toString(), videos.isNotEmpty() && videos.all { it.startsWith("kuechenduell") })
    }
}
