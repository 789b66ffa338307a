package de.dradefen.dalletec

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.pluginapi.config.GlobalConfigProvider
import java.io.File

/**
 * The program's start, with Robolectric as its host (not a test: surefire leaves it out of the normal run).
 *   mvn -B -o -pl 001_app test -Dtest=AppStart [-Dstart.uri=URI] [-Dstart.steps="tap:Live;type:text;back"] [-Dstart.png=FILE]
 * Starts the stand-in backend (stubs/backend) on localhost and puts its address in the system property
 * `endpoint.local`, creates the manifest's Application, launches the launcher activity (with a VIEW intent when
 * start.uri is given), then prints the texts on screen and saves a PNG after the start and after each step.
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
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val name = launch?.component?.className
        val cls = name?.let { loadOrNull<Activity>(it) }
        if (cls == null) {
            println("launcher activity $name does not compile yet; nothing to show")
            return
        }
        val uri = System.getProperty("start.uri")
        val intent = if (uri.isNullOrBlank()) Intent(launch) else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClassName(app, name)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        show(activity, 0)
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step ->
                println("== step ${i + 1}: $step")
                when {
                    step == "back" -> (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                    step.startsWith("tap:") -> check(tap(activity, step.removePrefix("tap:"))) { "no text '${step.removePrefix("tap:")}' to tap" }
                    step.startsWith("type:") -> check(type(activity, step.removePrefix("type:"))) { "no text field" }
                    else -> error("unknown step '$step' (tap:TEXT, type:TEXT, back)")
                }
                show(activity, i + 1)
            }
    }

    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    private fun show(activity: Activity, index: Int) {
        idle()
        val root = activity.window.decorView
        println("== screen ${activity.javaClass.simpleName}" + (activity.intent?.dataString?.let { " ($it)" } ?: ""))
        texts(root).forEach { println("  $it") }
        val png = File(System.getProperty("start.png", "target/start.png")).let {
            if (index == 0) it else File(it.parentFile, it.nameWithoutExtension + "-$index.png")
        }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.absoluteFile.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== saved ${png.absolutePath}")
        }
    }

    private fun views(view: View): List<View> =
        if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View, merged: Boolean): List<SemanticsNode> =
        views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }

    private fun nodeText(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")).orEmpty()

    private fun texts(root: View): List<String> =
        views(root).mapNotNull { v -> (v as? TextView)?.text?.toString() ?: v.contentDescription?.toString() }
            .plus(nodes(root, false).map { nodeText(it) }).filter { it.isNotBlank() }

    private fun tap(activity: Activity, text: String): Boolean {
        val root = activity.window.decorView
        // The first view with that text that it or a parent can click (a plain label of that text may come first).
        views(root).filter { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
            .firstNotNullOfOrNull { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } }
            ?.let { return it.performClick() }
        val node = nodes(root, true).firstOrNull { nodeText(it).contains(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        return node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    private fun type(activity: Activity, text: String): Boolean {
        val root = activity.window.decorView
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
