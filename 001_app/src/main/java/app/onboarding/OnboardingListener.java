/*
 * Declares one callback, onFinish, that receives the onboarding activity.
 */
package app.onboarding;

import de.dradefen.dalletec.ui.onboarding.OnboardingActivity;

public interface OnboardingListener {
    void onFinish(OnboardingActivity activity);
}
