/*
 * Runs a one-time guided tour on the A-Z screen that highlights the channel filter and the scroll
 * indicator. The instance adds itself as an observer of the fragment's lifecycle when it is built,
 * and it reads a flag from a private preferences file. show does nothing once the flag is set, and
 * the flag is written only when the sequence finishes. It must be built after the fragment is
 * attached to an activity, and show needs the fragment's view because the targets are found there.
 */
package de.dradefen.dalletec.ui.alphabet

import android.content.Context
import android.content.SharedPreferences
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

import de.dradefen.dalletec.R

import io.reactivex.disposables.Disposable

class AlphabetOnboarding (private val fragment: Fragment) : LifecycleObserver {

    /**
     * Opened from the private "intro_prefs" file, not the default preferences.
     */
    private val sharedPreferences: SharedPreferences
    private var disposable: Disposable? = null

    companion object {
        const val KEY_ONBOARDING_ALPHABET_SHOWN =
            "key_onboarding_az_shown"
    }

    init {
        sharedPreferences = fragment.requireActivity().getSharedPreferences(
            "intro_prefs", Context.MODE_PRIVATE
        )
        fragment.lifecycle.addObserver(this)
    }

    private fun hasShownOnboardingAlphabet(): Boolean {
        return sharedPreferences.getBoolean(
            KEY_ONBOARDING_ALPHABET_SHOWN, false
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * A getter rebuilds the sequence and its targets on every read. With these options a tap on
     * the outer circle counts as a cancel, and the tour then moves on to the next target.
     */
    private val alphabetSequence: TapTargetSequence
        private get() = TapTargetSequence(fragment.activity)
            .considerOuterCircleCanceled(true)
            .continueOnCancel(true).targets(
                createTarget(
                    R.id.alphabetFilterTextView,
                    R.string.onboarding_alphabet_detail_filter,
                    R.string.onboarding_alphabet_detail_filter_text
                ).transparentTarget(true),
                createTarget(
                    R.id.indicatorView,
                    R.string.onboarding_alphabet_detail_scroll,
                    R.string.onboarding_alphabet_detail_scroll_text
                ).transparentTarget(true)
            )

    fun show() {
        // The flag is written only in onSequenceFinish, so a tour left before its last target runs
        // again on a later call.
        if (hasShownOnboardingAlphabet()) return
        val alphabetSequence: TapTargetSequence = alphabetSequence
        alphabetSequence.start()
        alphabetSequence.listener(object : TapTargetSequence.Listener {
            override fun onSequenceFinish() {
                sharedPreferences.edit().putBoolean(
                    KEY_ONBOARDING_ALPHABET_SHOWN, true
                ).apply()
            }

            override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {}
            override fun onSequenceCanceled(lastTarget: TapTarget?) {}
        })
    }

    /**
     * Gives every target the same shadow, tint, colours and 0.9 alpha for the outer circle and the
     * description.
     */
    private fun setupTarget(target: TapTarget): TapTarget {
        return target.drawShadow(true)
            .outerCircleAlpha(0.9f)
            .tintTarget(true)
            .outerCircleColor(R.color.ardColor4)
            .titleTextColor(R.color.ardColor5)
            .descriptionTextColor(R.color.ardColor5)
            .descriptionTextAlpha(0.9f)
    }

    /**
     * view!! throws if the fragment has no view, so targets can only be built after the view
     * exists.
     */
    private fun createTarget(id: Int, title: Int, description: Int): TapTarget {
        return setupTarget(
            TapTarget.forView(
                fragment.view!!.findViewById<View>(id),
                fragment.getString(title),
                fragment.getString(description)
            )
        )
    }
}
