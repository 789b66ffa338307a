package de.dradefen.dalletec

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Compose runs its coroutines (effects, state collection, the global snapshot observer) on one dispatcher per process,
 * which posts itself to the main looper once and queues further work until that post has run. Robolectric clears the
 * main looper after each test, so work handed over after a test's last idle leaves the dispatcher waiting for a post
 * that is gone: every later Compose screen of the JVM keeps its first composition. Runs the dispatcher's queue now, then
 * forgets its posts (a screen that is still animating has handed on more work and posted again), so that the next work
 * posts anew.
 */
fun resetComposeDispatcher() {
    // Only the main thread may run it (a class's @BeforeClass may run before the main looper exists).
    if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) return
    // Nothing to run before a test of the JVM has created the dispatcher (creating it here, outside a test, fails).
    if (!ReflectionHelpers.getStaticField<Lazy<*>>(AndroidUiDispatcher::class.java, "Main\$delegate").isInitialized()) return
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    ReflectionHelpers.getField<Choreographer.FrameCallback>(dispatcher, "dispatchCallback").doFrame(System.nanoTime())
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
}

internal fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/**
 * The Compose roots under [view]. A test that waits for new content lays them out (RootForTest.measureAndLayoutForTest),
 * as drawing them would: a root lays out what changed when it is drawn, and Robolectric's traversal may leave it undrawn.
 */
fun composeRoots(view: View): List<RootForTest> = views(view).filterIsInstance<RootForTest>()

/** The Compose nodes of every window (a Compose dialog is a window of its own). */
fun composeNodes(): List<SemanticsNode> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
    .flatMap(::views).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

fun composeTexts() = composeNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

/** Lets the main looper and its clock run until [condition] holds (screens load off the main thread), up to 10 s. */
fun awaitUi(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        if (condition()) return
        check(System.currentTimeMillis() < end) { "no $what in ${composeTexts()}" }
        Thread.sleep(20)
    }
}

/** Taps the Compose node that shows [text], once it is there; a placed one first (a finger lands on no copy measured only). */
fun tapText(text: String) {
    fun node() = composeNodes().filter { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && node.config.contains(SemanticsActions.OnClick)
    }.let { found -> found.firstOrNull { it.layoutInfo.isPlaced } ?: found.firstOrNull() }
    awaitUi("'$text' to tap") { node() != null }
    node()!!.config[SemanticsActions.OnClick].action!!.invoke()
    awaitUi("idle") { true }
}
