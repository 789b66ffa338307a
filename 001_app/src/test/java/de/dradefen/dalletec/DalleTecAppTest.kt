package de.dradefen.dalletec

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class DalleTecAppTest {

    @Test
    fun onCreateStartsWorkManagerWithTheInjectedWorkerFactory() {
        val app = ApplicationProvider.getApplicationContext<DalleTecApp>()
        assertSame(app.workerFactory, WorkManager.getInstance(app).configuration.workerFactory)
        assertNotNull(RxJavaPlugins.getErrorHandler())
    }
}
