/*
 * For each emitted value, exactly one of two things happens. True launches the onboarding activity
 * through the activity's result callback. False starts observing the profile highlight state
 * instead.
 */
package de.dradefen.dalletec.ui.main

import de.dradefen.dalletec.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingResultCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.onboardingResultCallback.launch(
                OnboardingActivity.createIntent(activity)
            )
        }
        else {
            activity.profileHighlightState.startObserving()
        }
    }
}
