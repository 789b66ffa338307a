/*
 * Shows a one-step tap-target tutorial that highlights the alphabet indicator view. create wraps
 * the activity in a sequence and builds the target for that view. show styles the target,
 * configures and starts the sequence, then attaches a listener that runs the callback when the
 * sequence finishes.
 */
package app.alphabet

import android.app.Activity
import android.view.View
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import res.AppColors

class AlphabetTutorial(private val tapTargetSequence: TapTargetSequence, private val indicatorTarget: TapTarget) {
    companion object TutorialFactory {

        fun create(activity: Activity, indicatorView: View, title: String, description: String): AlphabetTutorial {
            return AlphabetTutorial(
                TapTargetSequence(activity),
                TapTarget.forView(
                    indicatorView,
                    title,
                    description,
                )
            )
        }
    }

    private fun createFinishListener(onSequenceFinish: () -> Unit): TapTargetSequence.Listener =
        SequenceFinishListener(onSequenceFinish)


    /**
     * Only completion reaches the callback. Cancel and step events are ignored.
     */
    internal class SequenceFinishListener(private val onFinish: () -> Unit) : TapTargetSequence.Listener {
        override fun onSequenceCanceled(lastTarget: TapTarget) = Unit
        override fun onSequenceFinish() = onFinish()
        override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) = Unit
    }

    private fun configureTarget(target: TapTarget) = target
        .drawShadow(true)
        .outerCircleAlpha(0.9f)
        .tintTarget(true)
        .outerCircleColor(AppColors.tutorialAccent)
        .titleTextColor(AppColors.tutorialText)
        .titleTextSize(18)
        .descriptionTextColor(AppColors.tutorialText)
        .descriptionTextAlpha(0.9f)
        .descriptionTextSize(16)
        .transparentTarget(true)
        .targetRadius(32)


    /**
     * With continueOnCancel and considerOuterCircleCanceled, a tap outside the circle counts as a
     * cancel and the sequence keeps going. With this single target, that moves it to its finish.
     */
    private fun buildSequence() = tapTargetSequence
        .continueOnCancel(true)
        .considerOuterCircleCanceled(true)
        .target(configureTarget(indicatorTarget))

    fun show(onSequenceFinish: () -> Unit) {
        val sequence = buildSequence()

        sequence.start()
        sequence.listener(createFinishListener(onSequenceFinish))
    }
}
