/*
 * Drives LivestreamCache on a TestScheduler installed as the RxJava computation scheduler, so
 * reload timing follows virtual time. Each fetch counts a load and returns programmes that end
 * endsIn ms after the real clock. onLoaded records the shown video ids per load. The test checks
 * that a reload follows the running programme's end, but never sooner than the refresh interval.
 */
package app.livestream

import app.live.LiveVideoModel
import app.live.LivestreamModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

/** The live channels' now-and-next: loaded at once, and loaded again when the running programme ends. */
class LivestreamCacheTest {
    /**
     * Must be installed before cache is built, since field initialisers run in order; reset clears
     * it after each test.
     */
    private val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
    private var loads = 0
    private var endsIn = 60_000L
    private val shown = mutableListOf<Set<String>>()

    private val cache = LivestreamCache(object : LivestreamCache.LivestreamSource {
        override fun fetchVideos() = Single.fromCallable {
            loads++
            val now = System.currentTimeMillis()
            listOf("daserste", "kika").map { id ->
                LivestreamModel(id, LiveVideoModel("$id-$loads", id, id, "Programm $loads", "", Date(now - 60_000), Date(now + endsIn), "", "", ""), emptyList<Any>())
            }
        }
    }, object : LivestreamCache.UpdateListener {
        override fun onStart() {}
        // Rethrowing makes any load error fail the test.
        override fun onError(throwable: Throwable) = throw throwable
        override fun onLoaded(ids: Map<String, LivestreamModel>) { shown += ids.values.map { it.now.videoId }.toSet() }
    })

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun reloadsWhenTheRunningProgrammeEnds() {
        cache.setRefreshIntervalMillis(TimeUnit.SECONDS.toMillis(15))
        cache.refresh()
        clock.triggerActions()
        assertEquals(listOf(setOf("daserste-1", "kika-1")), shown)
        assertEquals(setOf("daserste", "kika"), cache.getLivestreams().keys)

        // The first programmes end 60 s after the load, so at 50 s nothing has reloaded. endsIn is
        // set negative first so the next load returns programmes that have already ended. At 61 s
        // the second load shows the -2 ids.
        clock.advanceTimeBy(50, TimeUnit.SECONDS)
        assertEquals(1, loads)
        endsIn = -1_000L
        clock.advanceTimeBy(11, TimeUnit.SECONDS)
        assertEquals(setOf("daserste-2", "kika-2"), shown.last())

        // A programme that has already ended is not polled for at once: the refresh interval is the floor.
        clock.advanceTimeBy(13, TimeUnit.SECONDS)
        assertEquals(2, loads)
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        assertEquals(3, loads)
    }
}
