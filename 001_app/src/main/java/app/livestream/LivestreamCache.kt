/*
 * Keeps a channel-keyed livestream map current by refetching on a timer. The map is rebuilt under
 * a lock on a computation thread, and listeners and readers get copies, not the live map.
 */
package app.livestream

import app.live.LivestreamModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Caches livestreams by their channel id.
 *
 * - [refresh] fetches them, replaces the cached ones and delivers them, or an error,
 *   via [UpdateListener].
 * - After a successful fetch the next refresh is scheduled for the earliest end time
 *   ([LivestreamModel.now]) of the cached livestreams, but never sooner than
 *   [refreshIntervalMillis] from now.
 * - [getLivestreams] only reads the cache.
 */
class LivestreamCache (
    private val fetchCallback: LivestreamSource,
    private val onUpdateListener: UpdateListener
){

    /**
     * Synchronized on itself, because fetch results are written on a computation thread while
     * getLivestreams may run on other threads.
     */
    private val videosByKey: MutableMap<String, LivestreamModel> = mutableMapOf()
    private var subscription: Disposable? = null
    private val disposables = CompositeDisposable()
    /**
     * Long.MAX_VALUE stands for no known end time. With an empty cache the computed delay is then
     * far larger than the interval.
     */
    private var nextExpiryMillis: Long = Long.MAX_VALUE
    private var refreshIntervalMillis: Long = TimeUnit.SECONDS.toMillis(30)

    interface UpdateListener {
        fun onStart()
        fun onError(throwable: Throwable)
        fun onLoaded(ids: Map<String, LivestreamModel>)
    }

    interface LivestreamSource {
        fun fetchVideos(): Single<List<LivestreamModel>>
    }

    private fun scheduleRefresh() {
        subscription?.dispose()

        // For example, with now at 1,000,000, the earliest end at 1,010,000 and an interval of
        // 30,000, the difference of 10,000 is raised to 30,000. An end time already past also
        // yields the interval.
        val delay = (nextExpiryMillis - System.currentTimeMillis()).coerceAtLeast(refreshIntervalMillis)

        // Completable.delay runs on RxJava's computation scheduler by default, so the timed
        // refresh and its onStart call happen off the main thread.
        subscription = Completable.complete()
            .delay(delay, TimeUnit.MILLISECONDS)
            .subscribe { refresh() }
    }

    private fun recomputeExpiry() {
        synchronized(videosByKey) {
            nextExpiryMillis = Long.MAX_VALUE

            videosByKey.values.forEach {
                nextExpiryMillis = minOf(nextExpiryMillis, it.now.endTime.time)
            }
        }
    }

    fun cancel() {
        subscription?.dispose()
        disposables.clear()
    }

    fun getLivestreams(): Map<String, LivestreamModel> {
        synchronized(videosByKey) {
            return videosByKey.toMap()
        }
    }

    fun refresh() {
        onUpdateListener.onStart()

        // A pending timer and any fetch still in flight are disposed before the new fetch starts.
        cancel()

        disposables.add(fetchCallback.fetchVideos()
            .map { items ->
                synchronized(videosByKey) {
                    videosByKey.clear()
                    // For duplicate channel ids, the last item in the list wins.
                    items.forEach { item ->
                        videosByKey[item.channelId] = item
                    }
                    videosByKey.toMap()
                }
            }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { items ->
                    onUpdateListener.onLoaded(items)
                    recomputeExpiry()
                    scheduleRefresh()
                },
                { e -> onUpdateListener.onError(e) }
            ))
    }

    fun setRefreshIntervalMillis (interval: Long) {
        refreshIntervalMillis = interval
    }
}
