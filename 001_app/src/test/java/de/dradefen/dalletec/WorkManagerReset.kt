package de.dradefen.dalletec

import android.content.Intent
import android.net.Uri
import android.os.HandlerThread
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
import app.highlights.HomeFragment
import app.player.bridge.ThreadedDispatcher
import app.player3.PlayerController
import de.briritra.elderio.lib.AssetResolvers
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.Base64

/** WorkManager is initialized once per process; a test that initializes it forgets it after, so that the next test's app starts its own. */
fun resetWorkManager() {
    resetPlayer()
    resetComposeDispatcher() // Compose work that the test left behind runs now, before Robolectric clears the main looper
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}

/**
 * The app keeps one player for its process (PlayerController's companion), and MainActivity hands the player library
 * the media source factory over its download cache (AssetResolvers); only the activity's end destroys that player, and
 * no test ends its activity. A test's app ends with the test: its player is destroyed as the activity's end destroys it
 * and forgotten, so that the next test's video page builds its own player on its own app, as a new process does.
 */
fun resetPlayer() {
    if (PlayerController.playerStarted) {
        val element = PlayerController.player.currentMediaElement as? ThreadedDispatcher
        PlayerController.player.destroy()
        // The media element is released on the main thread once the dispatcher's executor holds all its permits.
        val end = System.currentTimeMillis() + 2_000
        while (element != null && !ThreadedDispatcher.isDestroyedOf(element) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
    PlayerController.playerStarted = false
    PlayerController.playerConnected = false
    ReflectionHelpers.setStaticField(PlayerController::class.java, "fullscreen", false) // the next page starts as a new process's does
    AssetResolvers.mediaSourceFactoryProvider = null
    // Players that the test's pages still hold (no activity's end released them) end with the app, as with its process:
    // a later state change would reach the ended app's context, which has no ActivityThread any more.
    Thread.getAllStackTraces().keys.filter { it.name == "ExoPlayer:Playback" }.forEach { (it as HandlerThread).quit() }
}

/** Starts the stand-in backend and points the app at it (the setting, and EndpointConfig if it has read it already). */
fun startBackend(catalogue: String = backend.ContentBackend.defaultCatalogue()): backend.ContentBackend = backend.ContentBackend(catalogue).start().also {
    resetComposeDispatcher()
    System.setProperty("endpoint.local", it.baseUrl)
    app.config2.EndpointConfig.localBaseUrl = it.baseUrl
}

/** Stops the backend and forgets its address, so that no later test reaches a stopped server or the real one. */
fun backend.ContentBackend.stopAndForget() {
    stop()
    System.clearProperty("endpoint.local")
    app.config2.EndpointConfig.localBaseUrl = null
}

/**
 * Base of the tests whose app runs on the stand-in backend: it starts before the class, so before the app of any of its
 * tests is created (Robolectric creates a test's Application before the test instance), and is forgotten after it;
 * WorkManager (and Compose work that a test left) is reset after each test.
 */
abstract class BackendTestBase {
    companion object {
        lateinit var backend: backend.ContentBackend
            private set

        @BeforeClass
        @JvmStatic
        fun startTheBackend() {
            backend = startBackend()
        }

        @AfterClass
        @JvmStatic
        fun forgetTheBackend() = backend.stopAndForget()
    }

    /** The player's video decoder, as a phone has it (the stand-in's streams are video). */
    @Before
    fun registerTheVideoDecoder() = registerVideoDecoder()

    /**
     * Compose work that the last test's app handed over after its reset (a page that loaded late) waits for a post that
     * Robolectric has cleared since; it runs now, so that this test's screens recompose.
     */
    @Before
    fun resumeCompose() = resetComposeDispatcher()

    @After
    fun resetAfterTest() = resetWorkManager()

    /** Opens [link] in MainActivity, as a VIEW intent from outside does, and returns the page it shows. */
    internal inline fun <reified T : Fragment> openLink(link: String): T {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.navHostFragment.childFragmentManager.primaryNavigationFragment as T
    }

    /** Signs in as README's start does (the OAuth redirect of the catalogue's main user), picks the child Juli and waits for her home. */
    internal fun signInAsJuli(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"user_id":"main-user","name":"Kim"}""".toByteArray())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://oauth2redirect#idToken=h.$claims.s&refreshToken=r&refreshUrl=${backend.baseUrl}token")))
        tapText("Juli")
        // The child's home is the children's and family page.
        awaitUi("Juli's home") {
            controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<HomeFragment>().any { it.page?.isChildContent == true }
        }
        return controller.get()
    }
}
