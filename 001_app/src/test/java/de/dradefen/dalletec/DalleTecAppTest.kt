/*
 * Checks that the Application Robolectric creates from the manifest, read as a
 * Configuration.Provider, gives WorkManager a HiltWorkerFactory, that WorkManager runs with that
 * same factory, and that an RxJava error handler is set.
 */
package de.dradefen.dalletec

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.After
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest's Application (DalleTecApp), created with its Hilt graph. */
@RunWith(RobolectricTestRunner::class)
class DalleTecAppTest {

    /**
     * WorkManager's instance outlives a test in the process; resetWorkManager forgets it, along
     * with the player and queued Compose work, so the next test's app initializes its own.
     */
    @After
    fun tearDown() = resetWorkManager()

    @Test
    fun onCreateStartsWorkManagerWithTheInjectedWorkerFactory() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val workerFactory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        assertTrue(workerFactory is HiltWorkerFactory)
        // assertSame, not an equal type, shows that WorkManager was set up from this provider's
        // configuration.
        assertSame(workerFactory, WorkManager.getInstance(app).configuration.workerFactory)
        assertNotNull(RxJavaPlugins.getErrorHandler())
    }
}
