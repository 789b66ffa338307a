/*
 * Runs a one-time tap-target tour over the toolbar navigation icon and five layout views, then a
 * one-time highlight of the cast button. Both "already shown" flags are stored in private
 * SharedPreferences, so they survive restarts. show either starts the tour or, once the tour is
 * done, may go straight to the cast highlight. Because the class observes the activity lifecycle,
 * it also watches cast state between resume and pause and shows the highlight as soon as casting
 * becomes available. The highlight is never shown while the current fragment is a video or live
 * screen.
 */
package de.dradefen.dalletec.ui.main

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import de.fennevik.rxcast.CastSessionManager
import de.dradefen.dalletec.ui.live.LiveFragment
import de.dradefen.dalletec.ui.video.VideoFragment
import disposables.Disposable
import environment.AppEnvironment
import managers.NavigationManager
import managers.ToolbarManager

class Onboarding(
    private val activity: AppCompatActivity,
    private val toolbarManager: ToolbarManager,
    private val castSessionManager: CastSessionManager,
    private val navigationManager: NavigationManager,
    private val sequenceStepListener: SequenceStepListener
) : DefaultLifecycleObserver {

    /**
     * Holds both flags; it is opened in init before any flag is read.
     */
    private val preferences: SharedPreferences

    /**
     * Kept so that onPause can end the cast-state subscription made in onResume, and so the
     * subscriber can end itself after showing the highlight.
     */
    private var castDisposable: Disposable? = null

    /**
     * Registering here means the resume and pause callbacks follow the activity from construction
     * on.
     */
    init {
        preferences = activity.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE)
        activity.lifecycle.addObserver(this)
    }

    // Runs the tour once; later calls only show the cast overlay when casting is available.
    fun show(sleepTime: Int) {
        // With the tour already done, the highlight needs three things: it was not shown before,
        // casting is available, and no video or live screen is in front.
        if (readOnboardingShownFlag()) {
            if (!readCastOverlayFlag() && castSessionManager.getCastState().isCastAvailable() && !isOnMediaScreen()) {
                showCastOverlay()
            }
            return
        }

        createSequence().listener(object : TapTargetSequence.Listener {
            override fun onSequenceCanceled(e: TapTarget?) {}

            // The shown flag is written only here, so a cancelled tour leaves it false and the
            // next show call runs the tour again.
            override fun onSequenceFinish() {
                preferences.edit().putBoolean(KEY_ONBOARDING_SHOWN, true).apply()
                if (castSessionManager.getCastState().isCastAvailable() && !readCastOverlayFlag() && !isOnMediaScreen())
                    showCastOverlay()
            }

            // The listener is notified on each step that has a target, not once at the end.
            override fun onSequenceStep(e: TapTarget?, c: Boolean) {
                if (e != null)
                    sequenceStepListener.onFinished()
            }
        })
                .f(sleepTime)

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Stops cast-state updates while paused; onResume subscribes again.
     */
    override fun onPause(owner: LifecycleOwner) {
        castDisposable?.dispose()
    }

    /**
     * Subscribes only if, at resume time, the highlight is still unshown and no media screen is in
     * front. Each emission also requires the finished tour, so casting that becomes available
     * mid-tour shows nothing. After one display the subscription disposes itself, and the stored
     * flag stops later resumes from subscribing.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!readCastOverlayFlag() && !isOnMediaScreen()) {
            castDisposable = castSessionManager.observeCastState().subscribe { t ->
                if (readOnboardingShownFlag() && t.isCastAvailable()) {
                    showCastOverlay()
                    castDisposable?.dispose()
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * The toolbar is expanded first so the cast action is on screen. The flag is saved only when
     * the cast item has an action view, so without one nothing is shown and later calls may try
     * again.
     */
    fun showCastOverlay() {
        if (AppEnvironment.isOverlayDisabled()) return
        toolbarManager.setExpanded(true, false)
        toolbarManager.getToolbarMenu()
            .findItem(R.id.action_cast)
            .actionView
            ?.let { view ->
                val target =
                    applyStyle(
                        TapTarget.forView(
                            view,
                            activity.getString(R.string.cast_overlay_title),
                            activity.getString(R.string.cast_overlay_summary)
                        )
                    )
                        .x(true)

                TapTargetView.showFor(activity, target)
                preferences.edit().putBoolean(KEY_CAST_OVERLAY, true).apply()
            }

    }

    private fun readOnboardingShownFlag() = preferences.getBoolean(KEY_ONBOARDING_SHOWN, DEFAULT_FLAG)

    private fun readCastOverlayFlag() = preferences.getBoolean(KEY_CAST_OVERLAY, DEFAULT_FLAG)

    /**
     * True only when the navigation manager's current fragment is a VideoFragment or LiveFragment.
     */
    private fun isOnMediaScreen() = when (navigationManager.getCurrentFragment()) {
        is VideoFragment,
        is LiveFragment -> {
            true
        }
        else -> {
            false
        }
    }

    /**
     * Applied to every target so the tour and the cast highlight share one look, with colours
     * taken from the onboarding colour resources.
     */
    private fun applyStyle(targetView: TapTarget) = targetView.drawShadow(true)
        .n(0.9f)
        .s(true)
        .o(R.color.onboarding_circle)
        .t(R.color.onboarding_text)
        .d(R.color.onboarding_text)
        .descriptionTextAlpha(0.9f)

    /**
     * Targets run in the order listed: the toolbar navigation icon, then the second to sixth
     * views. All views are looked up when this is called, so they must already be in the
     * activity's layout.
     */
    private fun createSequence() = TapTargetSequence(activity)
        .a(true)
        .b(true)
        .targets(
            createTargetForToolbarIcon(R.string.onboarding_navigation_title, R.string.onboarding_navigation_description),
            createTargetForView(R.id.onboarding_second_target, R.string.onboarding_second_title, R.string.onboarding_second_description),
            createTargetForView(R.id.onboarding_third_target, R.string.onboarding_third_title, R.string.onboarding_third_description),
            createTargetForView(R.id.onboarding_fourth_target, R.string.onboarding_fourth_title, R.string.onboarding_fourth_description),
            createTargetForView(R.id.onboarding_fifth_target, R.string.onboarding_fifth_title, R.string.onboarding_fifth_description),
            createTargetForView(R.id.onboarding_sixth_target, R.string.onboarding_sixth_title, R.string.onboarding_sixth_description)
        )

    private fun createTargetForView(@IdRes id: Int, @StringRes title: Int, @StringRes description: Int) =
        applyStyle(
            TapTarget.forView(
                activity.findViewById(id),
                activity.getString(title),
                activity.getString(description)
            )
        )

    private fun createTargetForToolbarIcon(@StringRes title: Int, @StringRes description: Int) =
        applyStyle(
            TapTarget.forToolbarNavigationIcon(
                toolbarManager.getToolbar(),
                activity.getString(title),
                activity.getString(description)
            )
        )

    interface SequenceStepListener {
        fun onFinished()
    }

    /**
     * Both flags default to false, so on a fresh install the tour and the highlight count as not
     * yet shown.
     */
    companion object {
        private const val DEFAULT_FLAG = false
        private const val KEY_ONBOARDING_SHOWN = "key_onboarding_shown"
        private const val KEY_CAST_OVERLAY = "key_cast_overlay"
    }
}
