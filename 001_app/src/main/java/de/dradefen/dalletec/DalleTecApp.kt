/*
 * Application entry point that runs once Hilt has injected its fields in super.onCreate. It starts
 * WorkManager with the Hilt worker factory, initializes Firebase, reroutes RxJava's main-thread
 * scheduler and global error handling, then initializes remote config. It also serves as Coil's
 * singleton image loader factory, building a loader that fetches through the injected OkHttp
 * client with memory and disk caches.
 */
package de.dradefen.dalletec

import okhttp3.OkHttpClient
import android.content.Context
import android.os.Looper
import androidx.hilt.work.HiltWorkerFactory
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.work.Configuration
import androidx.work.WorkManager
import base.BaseApplication
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.ComponentRegistry
import coil3.Uri
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import dagger.hilt.android.HiltAndroidApp
import de.fennevik.core.common.idlingresource.MutableIdlingResource as ChannelStateSource
import com.google.firebase.FirebaseApp
import app.config3.RemoteConfigProvider
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import logging.defaultLogs
import storage.CacheStoreFactory
import java.util.concurrent.Callable
import javax.inject.Inject

@HiltAndroidApp(BaseApplication::class)
class DalleTecApp : Hilt_DalleTecApp(), Configuration.Provider, SingletonImageLoader.Factory {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var imageLoaderFactory: ChannelStateSource
    @Inject
    lateinit var crashHandler: ChannelStateSource
    @Inject
    lateinit var analyticsInitializer: ChannelStateSource
    @Inject
    lateinit var imageLoader: CacheStoreFactory
    @Inject
    lateinit var appDatabase: AppDatabase
    @Inject
    lateinit var mediaCache: Cache

    @Inject
    lateinit var downloadManager: DownloadManager

    @Inject
    lateinit var remoteConfigProvider: RemoteConfigProvider

    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * This is rebuilt on every access and reads workerFactory, so it is only usable after
     * injection.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun newImageLoader(context: PlatformContext): ImageLoader {
        val builder = ImageLoader.Builder(context)
            .logger(null)

        val registryBuilder = ComponentRegistry.Builder()
        // The lambda hands back the injected client when Coil asks for a call factory, not when
        // the builder is assembled.
        registryBuilder.add(OkHttpNetworkFetcherFactory(callFactory = { okHttpClient }), Uri::class)

        // The caches are supplied as lambdas, so Coil builds them lazily on first use.
        return builder.components(registryBuilder.build()).crossfade(true)
            .memoryCache { buildMemoryCache(context) }
            .diskCache { buildDiskCache(context) }
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // WorkManager.initialize throws if WorkManager is already initialized, so this must be the
        // only initialization.
        WorkManager.initialize(this, workManagerConfiguration)
        FirebaseApp.initializeApp(this)
        // Every main-thread scheduler RxAndroid asks for ignores the default and uses an
        // asynchronous main-looper scheduler.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { createMainScheduler(it) }
        RxJavaPlugins.setErrorHandler(UncaughtErrorHandler)
        warmUp()
        remoteConfigProvider.initialize(false)
    }

    private fun warmUp() {
    }

    private object UncaughtErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onError(t)
        }
        private fun onError(error: Throwable) {
            var e = error
            // Undeliverable errors are unwrapped to their cause, so the checks below see the real
            // exception.
            if (e is UndeliverableException) {
                e = e.cause ?: e
            }
            // These types are treated as bugs and handed to the thread's uncaught handler rather
            // than only logged.
            if (e is NullPointerException || e is IllegalArgumentException || e is IllegalStateException) {
                val handler = Thread.currentThread().uncaughtExceptionHandler
                handler?.uncaughtException(Thread.currentThread(), e)
            } else {
                // This unwrapping applies only in the logging branch, so the log shows the
                // subscriber's original error.
                if (e is OnErrorNotImplementedException) {
                    e = e.cause ?: e
                }
                defaultLogs().logException(e, "uncaughtException: ", "RxJava", showStack = true, report = true)
            }
        }
    }

    companion object {
        private fun buildMemoryCache(context: Context): MemoryCache =
            MemoryCache.Builder()
                .maxSizePercent(context, 0.25)
                .build()

        private fun buildDiskCache(context: Context): DiskCache =
            DiskCache.Builder().directory(context.cacheDir.resolve("image_cache_coil3"))
                .maxSizePercent(0.02)
                .build()

        /**
         * The default factory is ignored. The true flag makes messages asynchronous, so vsync sync
         * barriers do not hold them back.
         */
        private fun createMainScheduler(defaultScheduler: Callable<Scheduler>): Scheduler =
            AndroidSchedulers.from(
                Looper.getMainLooper(),
                true,
            )
    }
}
