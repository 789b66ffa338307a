/*
 * Keeps the status bar colour and icon brightness in step with the attached activity's theme.
 * attachActivity holds the activity weakly and subscribes a pipeline to colorSubject. On the io
 * scheduler, ThemeColorApplier resolves four theme attributes into the themeColors subjects. On
 * the main thread, StatusBarColorUpdater reads those subjects to animate the bar. updateColor
 * feeds the pipeline only while an activity is attached, and detachActivity ends it only for that
 * same activity.
 */
package res

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.appcompat.R
import androidx.core.graphics.ColorUtils
import app.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import tooltip.addOnEndListener

object StatusBarTheme {

    private const val lightStatusFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    private val colorSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    private var activityRef: WeakReference<Activity>? = null
    private var colorSubscription: Disposable? = null

    /**
     * Insertion order matters: ThemeColorApplier reads the typed array by position in keys order,
     * so the nth key's colour sits at index n.
     */
    private val themeColors: LinkedHashMap<Int, BehaviorSubject<Int>> = linkedMapOf(
        R.attr.colorPrimary to BehaviorSubject.create(),
        R.attr.colorAccent to BehaviorSubject.create(),
        DefaultStyles.secondaryThemeColor to BehaviorSubject.create(),
        DefaultStyles.statusBarIconColor to BehaviorSubject.create()
    )

    /** Setzt die dunklen/hellen Symbole in der Statusleiste basierend auf Luminanz. */
    private fun applyLightStatusBar(activity: Activity, isLight: Boolean) {
        // API 30 and above use the insets controller, masking only the light-status-bar bit; API
        // 23 to 29 toggle the same bit in systemUiVisibility; older releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.insetsController?.setSystemBarsAppearance(
                if (isLight) APPEARANCE_LIGHT_STATUS_BARS else 0,
                APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = activity.window.decorView.systemUiVisibility
            activity.window.decorView.systemUiVisibility =
                if (isLight) flags or lightStatusFlag else flags and lightStatusFlag.inv()
        }
    }

    /** Animiert die Statusbar-Farbe und wendet die passende Symbolhelligkeit an. */
    fun animateStatusBar(
        activity: Activity,
        themeColor: Int,
        statusBarColorSourceAttr: Int,
        duration: Long = 400
    ) {
        // Luminance comes from statusBarColorSourceAttr, not from the animated colour: below 0.4
        // the light-status-bar appearance is applied, and at 0.4 or above it is cleared.
        val isLight = ColorUtils.calculateLuminance(statusBarColorSourceAttr) < 0.4f
        val colorFrom = activity.window.statusBarColor
        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, themeColor).apply {
            this.duration = duration
            addUpdateListener { animator ->
                activity.window.statusBarColor = animator.animatedValue as Int
            }
            // Icons switch only once the animation ends, and removing the listeners afterwards
            // drops the animator's references to the activity.
            addOnEndListener {
                applyLightStatusBar(activity, isLight)
                removeAllListeners()
                removeAllUpdateListeners()
            }
            start()
        }
    }

    fun attachActivity(newActivity: BaseActivity) {
        // Disposing first keeps at most one subscription alive, so the previous activity's
        // pipeline stops before the new one starts.
        colorSubscription?.dispose()
        activityRef = WeakReference(newActivity)
        // Emitting before subscribing still reaches the new subscriber, because a BehaviorSubject
        // replays its latest value.
        colorSubject.onNext(newActivity.themeColor)
        // StatusBarColorUpdater depends on ThemeColorApplier having filled themeColors for the
        // same value first, which this doOnNext-then-subscribe order provides.
        colorSubscription = colorSubject
            .observeOn(Schedulers.io())
            .doOnNext(ThemeColorApplier)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(StatusBarColorUpdater)
    }

    fun detachActivity(destroyedActivity: Activity) {
        // Only the currently attached activity may detach, so a late call from an activity that
        // was already replaced does not tear down the new subscription.
        if (activityRef?.get() == destroyedActivity) {
            activityRef = null
            colorSubscription?.dispose()
        }
    }

    fun updateColor(newColor: Int) {
        // The call is ignored when nothing is attached or the activity has been garbage-collected.
        if (activityRef?.get() == null) return
        colorSubject.onNext(newColor)
    }

    private object ThemeColorApplier : Consumer<Int> {
        override fun accept(t: Int) {
            val activity = activityRef?.get() ?: return
            // The emitted value is used here as a theme resource id, and the attributes are
            // resolved against that theme; any attribute it lacks yields colour 0.
            val context = ContextThemeWrapper(activity, t)
            val ta = context.obtainStyledAttributes(themeColors.keys.toIntArray())
            themeColors.keys.forEachIndexed { index, colorAttr ->
                themeColors[colorAttr]?.onNext(ta.getColor(index, 0))
            }
            ta.recycle()
        }
    }

    private object StatusBarColorUpdater : Consumer<Int> {
        override fun accept(t: Int) {
            val activity = activityRef?.get() ?: return
            // This requires ThemeColorApplier to have emitted into both subjects, or the !!
            // operators throw. The animation targets the resolved colorAccent, and
            // statusBarIconColor supplies the luminance source.
            val statusBarAttrColor = themeColors[DefaultStyles.statusBarIconColor]!!.value!!
            val animAttrColor = themeColors[R.attr.colorAccent]!!.value!!
            animateStatusBar(activity, animAttrColor, statusBarAttrColor)
        }
    }
}
