package de.dradefen.dalletec

import Zb.z_2
import android.content.Context
import android.os.Looper
import androidx.hilt.work.HiltWorkerFactory
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.work.Configuration
import androidx.work.WorkManager
import base.BaseApplication
import channel.ChannelStateSource
import com.google.firebase.FirebaseApp
import app.config3.RemoteConfigProvider
import database.AppDatabase
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import logging.defaultLogs
import m.D_2
import m.H_2
import m.h
import m.s_2
import storage.CacheStoreFactory
import v.d_2
import java.util.concurrent.Callable
import javax.inject.Inject

class DalleTecApp : BaseApplication(), Configuration.Provider, D_2.a_2 {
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
    lateinit var okHttpClient: z_2

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun a(context: Context): s_2 {
        val builder = s_2.a_2(context)
            .i(null)

        val registryBuilder = h.a_2()
        registryBuilder.h(y.c_2.g(okHttpClient), H_2::class)

        return A.h.b(builder.f(registryBuilder.p()), true)
            .j { buildMemoryCache(context) }
            .g { buildDiskCache(context) }
            .c()
    }

    override fun onCreate() {
        super.onCreate()
        // Starts WorkManager with the injected worker factory, so workerFactory must already be
        // set here. WorkManager allows initialize only once per process.
        WorkManager.initialize(this, workManagerConfiguration)
        FirebaseApp.initializeApp(this)
        // Replaces the main-thread scheduler before any Rx chain asks for it.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { createMainScheduler(it) }
        // Routes RxJava errors that no subscriber can receive through UncaughtErrorHandler.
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
            // Undeliverable errors wrap the real failure, so the check below must see the cause.
            if (e is UndeliverableException) {
                e = e.cause ?: e
            }
            // Null, argument and state errors reach the thread's uncaught handler, which usually
            // ends the process. All other errors are only logged and reported.
            if (e is NullPointerException || e is IllegalArgumentException || e is IllegalStateException) {
                val handler = Thread.currentThread().uncaughtExceptionHandler
                handler?.uncaughtException(Thread.currentThread(), e)
            } else {
                // Unwrapped so the log shows the subscriber's own error.
                if (e is OnErrorNotImplementedException) {
                    e = e.cause ?: e
                }
                defaultLogs().logException(e, "uncaughtException: ", "RxJava", showStack = true, report = true)
            }
        }
    }

    companion object {
        private fun buildMemoryCache(context: Context): d_2 =
            d_2.a_2()
                .c(context, 0.25)
                .b()

        /**
         * The cache lives under cacheDir, so the system may delete it when storage runs low.
         */
        private fun buildDiskCache(context: Context): q.a_2 =
            q.b_2.a(q.a_2.a_3(), context.cacheDir.resolve("image_cache_coil3"))
                .c(0.02)
                .a()

        /**
         * The default scheduler passed in is never built. The main looper is used with async
         * messages, which skip sync barriers.
         */
        private fun createMainScheduler(it: Callable<Scheduler>): Scheduler =
            AndroidSchedulers.from(
                Looper.getMainLooper(),
                true,
            )
    }
}
