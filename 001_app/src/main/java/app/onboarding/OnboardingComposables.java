/*
 * Builds one shared composable lambda when the class loads and hands it out through
 * getOnboardingLambda on the INSTANCE singleton. The lambda is created by Compose's
 * composableLambdaInstance with a fixed key and wraps OnboardingLambda. The wrapped body emits no
 * UI: it either skips its group or only opens and closes a trace event.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class OnboardingComposables {

    public static final OnboardingComposables INSTANCE = new OnboardingComposables();
    /**
     * Key 699998727 is the same one the body passes to traceEventStart; false marks the lambda as
     * not tracked.
     */
    private static Function2<Composer, Integer, Object> onboardingLambda = ComposableLambdaKt.composableLambdaInstance(699998727, false, OnboardingLambda.INSTANCE);

    static final class OnboardingLambda implements Function2<Composer, Number, Unit> {
        public static final OnboardingLambda INSTANCE = new OnboardingLambda();

        OnboardingLambda() {
        }

        @Override
        public Unit invoke(Composer composer, Number changed) {
            // The boxed Number overload unwraps to int and delegates.
            invoke(composer, changed.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // The body is skipped only when the low two bits equal 2 and the composer is skipping.
            // For example, changed 2 while skipping jumps to the group end, while changed 0 or 1
            // runs the trace-only path.
            if (((changed & 3) != 2) || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(699998727, changed, -1, "de.dradefen.dalletec.ui.onboarding.ComposableSingletons$OnboardingActivityKt.lambda$699998727.<anonymous> (OnboardingActivity.kt:51)");
                }
                // Tracing is checked again here, so the end event is emitted only if tracing is
                // active at this point.
                if (!ComposerKt.isTraceInProgress()) {
                    return;
                }
                ComposerKt.traceEventEnd();
                return;
            }
            composer.skipToGroupEnd();
        }
    }

    public final Function2<Composer, Integer, Object> getOnboardingLambda() {
        return onboardingLambda;
    }
}
