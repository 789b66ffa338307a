package de.dradefen.dalletec

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.dradefen.dalletec.downloads.joinWifi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/**
 * The program's start, with Robolectric as its host (not a test: surefire leaves it out of the normal run).
 *   mvn -B -o -pl 001_app test -Dtest=AppStart [-Dstart.uri=URI] [-Dstart.steps="tap:Live;type:text;scroll:text;back"] [-Dstart.png=FILE]
 * Starts the stand-in backend (stubs/backend) on localhost and puts its address in the system property
 * `endpoint.local`, creates the manifest's Application, launches the launcher activity (with a VIEW intent when
 * start.uri is given), then, once the screen settles, prints the texts on screen (its dialogs' and pop-ups' too) and
 * saves a PNG after the start and after each step. An activity that the one on top starts is followed; an intent to
 * another app is printed; a service that the app starts runs. The phone has a video decoder (registerVideoDecoder)
 * and is on Wi-Fi, as a device is.
 */
@RunWith(AppStart.Host::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {

    /** Starts the backend before the Application exists; uses the manifest's Application once it compiles. */
    class Host(testClass: Class<*>) : RobolectricTestRunner(testClass, defaultInjector().bind(GlobalConfigProvider::class.java, GlobalConfigProvider {
        startBackend()
        Config.Builder().setApplication(loadOrNull<Application>(APP) ?: Application::class.java).build()
    }).build())

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("application: ${app.javaClass.name}" + if (app.javaClass.name != APP) " ($APP does not compile yet)" else "")
        // The phone's video decoder, and its Wi-Fi (downloads wait for an unmetered network): the host's part.
        registerVideoDecoder()
        joinWifi()
        decodeFirstImage()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val name = launch?.component?.className
        val cls = name?.let { loadOrNull<Activity>(it) }
        if (cls == null) {
            println("launcher activity $name does not compile yet; nothing to show")
            return
        }
        val uri = System.getProperty("start.uri")
        val intent = if (uri.isNullOrBlank()) Intent(launch) else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClassName(app, name)
        shown += Shown(setUp(cls, intent), null)
        show(follow(), 0)
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step ->
                println("== step ${i + 1}: $step")
                val activity = shown.last().controller.get()
                val roots = windows(activity).asReversed()
                when {
                    // The back key, to the top window, as a phone delivers it (the activity's onKeyUp calls its onBackPressed).
                    step == "back" -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { roots.first().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
                    step.startsWith("tap:") -> check(roots.any { tap(it, step.removePrefix("tap:")) }) { "no text '${step.removePrefix("tap:")}' to tap" }
                    step.startsWith("type:") -> check(roots.any { type(it, step.removePrefix("type:")) }) { "no text field" }
                    step.startsWith("scroll:") -> check(scroll(activity, step.removePrefix("scroll:"))) { "no text '${step.removePrefix("scroll:")}' down the list" }
                    else -> error("unknown step '$step' (tap:TEXT, type:TEXT, scroll:TEXT, back)")
                }
                show(follow(), i + 1)
            }
    }

    /**
     * The first image decoded from a file, on the main thread, as a device's graphics are set up before its apps run:
     * Robolectric's native graphics set up their class references on the first decode, and on a worker thread (Coil's,
     * for the profiles' pictures) that ends the JVM ("JniConstants: Class not found: java/nio/FloatBuffer").
     */
    private fun decodeFirstImage() {
        val file = File.createTempFile("start", ".png").apply { deleteOnExit() }
        file.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(file))
    }

    /** An activity on screen, and the request that started it (null for the launched one). */
    private class Shown(val controller: ActivityController<out Activity>, val request: IntentForResult?)
    private val shown = mutableListOf<Shown>()

    /**
     * The activity on top once the screen settles: one that the top activity started (an activity of the app) is
     * set up with its intent and followed; one that finished is destroyed and its result handed back to its caller.
     */
    private fun follow(): Activity {
        while (true) {
            val top = shown.last()
            val activity = top.controller.get()
            settle(activity)
            if (activity.isFinishing && shown.size > 1) {
                shown.removeAt(shown.lastIndex).controller.pause().stop().destroy()
                top.request?.takeIf { it.requestCode >= 0 }?.let { shadowOf(shown.last().controller.get()).receiveResult(it.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
                continue
            }
            // An intent to another app (a browser, the share sheet) is printed, and the start stays on this screen.
            val next = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .firstNotNullOfOrNull { r -> r.intent.component?.className?.let { loadOrNull<Activity>(it) }?.let { r to it } ?: run { println("== sent ${sent(r.intent)}"); null } }
                ?: return activity
            println("== started ${next.second.name}")
            shown += Shown(setUp(next.second, next.first.intent), next.first)
        }
    }

    /**
     * An activity set up (created, started, resumed, shown) with its frames held until the clock moves on, as [settle]
     * moves it: Robolectric's setup runs the looper until it is empty, each frame moving the clock on to the next, so
     * an endless animation on screen then (a loading arc on the screen beneath) kept it running.
     */
    private fun <T : Activity> setUp(cls: Class<T>, intent: Intent): ActivityController<T> {
        ShadowChoreographer.setPaused(true)
        return try { Robolectric.buildActivity(cls, intent).setup() } finally { ShadowChoreographer.setPaused(false) }
    }

    /** An intent's action, link, type and text; a chooser's with the intent it wraps. */
    private fun sent(intent: Intent): String = listOfNotNull(intent.action, intent.dataString, intent.type, intent.getStringExtra(Intent.EXTRA_TEXT)).joinToString(" ") +
        (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { ": " + sent(it) } ?: "")

    /**
     * Runs the main looper in slices of 100 ms of its clock, with short real pauses in which the backend's threads
     * deliver, until the texts on screen stop changing, for at most a few seconds. One task at a time: an endless
     * animation schedules its next frame at once, so idle() would never find the looper empty.
     */
    private fun settle(activity: Activity) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 8_000
        var last: List<String>? = null
        var still = 0
        while (still < 5 && System.currentTimeMillis() < end) {
            val slice = SystemClock.uptimeMillis() + 100
            while (looper.nextScheduledTaskTime.toMillis() in 1..slice) looper.runOneTask()
            if (SystemClock.uptimeMillis() < slice) ShadowSystemClock.advanceBy(Duration.ofMillis(slice - SystemClock.uptimeMillis()))
            runServices()
            // Each window drawn, as a device draws its frames: a view that moves on in its drawing (a drawer sliding open) does.
            windows(activity).filter { it.width > 0 && it.height > 0 }.forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            Thread.sleep(100)
            val now = windows(activity).flatMap { texts(it) }
            still = if (now == last) still + 1 else 0
            last = now
        }
    }

    /** The app's services that it started (a download runs in one): each created once and handed each intent, as the system does. */
    private val services = mutableMapOf<Class<Service>, ServiceController<Service>>()
    private var serviceStarts = 0

    private fun runServices() {
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService }.forEach { intent ->
            val cls = intent.component?.className?.let { loadOrNull<Service>(it) } ?: return@forEach
            services.getOrPut(cls) { Robolectric.buildService(cls).create() }.withIntent(intent).startCommand(0, ++serviceStarts)
        }
    }

    /** The activity's windows, bottom to top: its own, then its dialogs' and pop-ups' (made in its context). */
    private fun windows(activity: Activity): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
        .filter { root -> root === activity.window.decorView || generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }

    private fun show(activity: Activity, index: Int) {
        val root = activity.window.decorView
        println("== screen ${activity.javaClass.simpleName}" + (activity.intent?.dataString?.let { " ($it)" } ?: ""))
        windows(activity).flatMap { texts(it) }.forEach { println("  $it") }
        val png = File(System.getProperty("start.png", "target/start.png")).let {
            if (index == 0) it else File(it.parentFile, it.nameWithoutExtension + "-$index.png")
        }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Each window where the window manager puts it: by its gravity and offset on the screen.
            windows(activity).forEach { w ->
                val lp = w.layoutParams as WindowManager.LayoutParams
                val at = Rect().also { Gravity.apply(lp.gravity, w.width, w.height, Rect(0, 0, root.width, root.height), lp.x, lp.y, it) }
                canvas.withTranslation(at.left.toFloat(), at.top.toFloat()) { w.draw(this) }
            }
            png.absoluteFile.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== saved ${png.absolutePath}")
        }
    }

    private fun views(view: View): List<View> =
        if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View, merged: Boolean): List<SemanticsNode> =
        // Laid out first, as drawing the frame would (without it, Compose content that came late had no nodes yet).
        views(root).filterIsInstance<RootForTest>().flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(merged) }

    private fun nodeText(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")).orEmpty()

    private fun texts(root: View): List<String> =
        views(root).mapNotNull { v -> (v as? TextView)?.text?.toString() ?: v.contentDescription?.toString() }
            .plus(nodes(root, false).map { nodeText(it) }).filter { it.isNotBlank() }

    private fun tap(root: View, text: String): Boolean {
        // The first view with that text that it or a parent can click (a plain label of that text may come first), or
        // failing that the first one inside it (a row that names itself by its description and holds its button); not a
        // text field, whose text is what was typed. A view that shows a text is found by it, as a finger reads it, and
        // only one without by its description (a badge showing UT, described Untertitel, is no Untertitel).
        views(root).filter { it !is EditText && ((it as? TextView)?.text?.takeIf { t -> t.isNotEmpty() } ?: it.contentDescription)?.toString() == text }
            .let { found -> found.firstNotNullOfOrNull { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } }
                ?: found.firstNotNullOfOrNull { v -> views(v).firstOrNull { it.isClickable } } }
            // Tapped once clicked, whether or not a click listener took it (a radio button checks itself without one).
            ?.let { it.performClick(); return true }
        // One on screen first, as a finger only lands on those: placed (a list, or a row measuring its teasers' height, may
        // also measure copies of its items that it never places), and not under a clickable thing that its Compose root
        // draws after it (a programme's sheet over the guide's list).
        fun found(merged: Boolean) = views(root).filterIsInstance<RootForTest>().flatMap { r -> nodes(r as View, merged).let { all ->
            all.filter { nodeText(it).contains(text) && it.config.getOrNull(SemanticsProperties.EditableText) == null }.map { it to onTop(it, all) } } }
        val node = found(true).filter { it.first.config.getOrNull(SemanticsActions.OnClick) != null }.let { c -> c.firstOrNull { it.second } ?: c.firstOrNull() }?.first
        if (node != null) return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
        // None that can be clicked: a touch, down and up, at the middle of one on screen, as a finger's touch picks it (a
        // menu item whose semantics keep only its description: its label shows among the unmerged nodes).
        val at = found(false).firstOrNull { it.second }?.first?.boundsInWindow?.center ?: return false
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { root.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at.x, at.y, 0)) }
        return true
    }

    /** Placed, and its middle under no clickable node after it in [all] (its root's nodes in drawing order) but its own. */
    private fun onTop(node: SemanticsNode, all: List<SemanticsNode>): Boolean = node.layoutInfo.isPlaced && !node.boundsInWindow.isEmpty &&
        all.drop(all.indexOfFirst { it.id == node.id } + 1).none { m ->
            m.config.getOrNull(SemanticsActions.OnClick) != null && m.layoutInfo.isPlaced && m.boundsInWindow.contains(node.boundsInWindow.center) &&
                generateSequence(m.parent) { it.parent }.none { it.id == node.id }
        }

    /** Scrolls the screen's vertical list (a RecyclerView, or a Compose list by its scroll action) until [text] shows. */
    private fun scroll(activity: Activity, text: String): Boolean {
        val root = windows(activity).last()
        repeat(50) {
            // Shown: some of it inside the screen (a list lays out or composes a little beyond its edge).
            if (views(root).any { ((it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text) && it.getGlobalVisibleRect(Rect()) } ||
                nodes(root, false).any { nodeText(it) == text && !it.boundsInWindow.isEmpty }) return true
            val list = views(root).filterIsInstance<RecyclerView>().firstOrNull { it.canScrollVertically(1) }
            if (list != null) list.scrollBy(0, list.height / 2)
            else {
                val node = nodes(root, false).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange).let { it != null && it.value() < it.maxValue() } }
                    ?.takeIf { it.config.getOrNull(SemanticsActions.ScrollBy) != null } ?: return false
                node.config[SemanticsActions.ScrollBy].action?.invoke(0f, node.size.height / 2f)
            }
            settle(activity)
        }
        return false
    }

    private fun type(root: View, text: String): Boolean {
        views(root).filterIsInstance<EditText>().let { fields -> fields.firstOrNull { it.hasFocus() } ?: fields.firstOrNull() }?.let {
            it.setText(text)
            return true
        }
        val node = nodes(root, false).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        return node?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: false
    }

    companion object {
        const val APP = "de.dradefen.dalletec.DalleTecApp"
        private const val BACKEND = "backend.ContentBackend"

        @Suppress("UNCHECKED_CAST")
        fun <T> loadOrNull(name: String): Class<T>? =
            try { Class.forName(name) as Class<T> } catch (e: ClassNotFoundException) { null } catch (e: LinkageError) { null }

        private fun startBackend() {
            if (System.getProperty("endpoint.local") != null) return
            val cls = loadOrNull<Any>(BACKEND)
            if (cls == null) {
                println("stand-in backend $BACKEND is not in the build; the app keeps its configured hosts")
                return
            }
            val backend = cls.getMethod("start").invoke(cls.getDeclaredConstructor().newInstance())
            val url = cls.getMethod("getBaseUrl").invoke(backend) as String
            System.setProperty("endpoint.local", url)
            println("stand-in backend at $url")
        }
    }
}
