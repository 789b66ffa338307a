/*
 * Chooses between the portrait and landscape onboarding page layouts inside a Compose restart
 * group. The inputs are two click callbacks and two booleans. changed carries per-parameter change
 * bits, and changed1 marks which parameters take defaults: no-op callbacks remembered in the
 * composition, or false for both booleans. When every input is known unchanged and the composer is
 * skipping, the body is skipped; otherwise exactly one layout is called. Whenever a restart scope
 * is kept, a lambda is registered that calls onboardingPage again with the resolved values.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class OnboardingPageKt {
    /**
     * changed packs one slot per parameter, using mask 6 for onNextClick, 48 for onSkipClick, 384
     * for imageAvailable and 3072 for landscape. changed1 bits 1, 2, 4 and 8 flag the same four
     * parameters as defaulted.
     */
    public static final void onboardingPage(Function0<Unit> onNextClick, Function0<Unit> onSkipClick, boolean imageAvailable, boolean landscape, Composer composer, int changed, int changed1) {
        // These final copies hold the values after defaults are applied, because the restart
        // lambda can capture only effectively final locals.
        final Function0<Unit> onNextClick2;
        final Function0<Unit> onSkipClick2;
        final boolean imageAvailable2;
        final boolean landscape2;
        int changed2 = changed;
        Composer startRestartGroup = composer.startRestartGroup(744688800);
        // A defaulted parameter gets both bits of its slot, which is 6 here. Otherwise, if the
        // caller left the slot at zero, changedInstance sets 4 for a new instance or 2 for the
        // same one.
        if ((changed1 & 1) != 0) {
            changed2 = changed | 6;
        } else if ((changed & 6) == 0) {
            changed2 = (startRestartGroup.changedInstance(onNextClick) ? 4 : 2) | changed;
        }
        if ((changed1 & 2) != 0) {
            changed2 |= 48;
        } else if ((changed & 48) == 0) {
            changed2 |= startRestartGroup.changedInstance(onSkipClick) ? 32 : 16;
        }
        if ((changed1 & 4) != 0) {
            changed2 |= 384;
        } else if ((changed & 384) == 0) {
            changed2 |= startRestartGroup.changed(imageAvailable) ? 256 : 128;
        }
        if ((changed1 & 8) != 0) {
            changed2 |= 3072;
        } else if ((changed & 3072) == 0) {
            changed2 |= startRestartGroup.changed(landscape) ? 2048 : 1024;
        }
        // Mask 1171 keeps bit 1 and the low bit of each slot, and 1170 requires all four low bits
        // set with bit 1 clear. For example, with all four parameters defaulted, changed2 is
        // 6|48|384|3072 = 3510, and 3510 & 1171 = 1170, so the group is skipped if the composer is
        // skipping.
        if (((changed2 & 1171) ^ 1170) == 0 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            imageAvailable2 = imageAvailable;
            onNextClick2 = onNextClick;
            onSkipClick2 = onSkipClick;
            landscape2 = landscape;
        } else {
            if ((changed1 & 1) != 0) {
                startRestartGroup.startReplaceGroup(1849434622);
                // The no-op default is stored on the first pass, when the slot is empty, and
                // reused on later passes, so the layout keeps seeing the same instance.
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) new Function0() {
                        @Override
                        public final Object invoke() {
                            return OnboardingPageKt.onNextClick$lambda$0();
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                onNextClick = (Function0) rememberedValue;
                startRestartGroup.endReplaceGroup();
            }
            if ((changed1 & 2) != 0) {
                startRestartGroup.startReplaceGroup(1849434622);
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = (Function0) new Function0() {
                        @Override
                        public final Object invoke() {
                            return OnboardingPageKt.onSkipClick$lambda$1();
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                onSkipClick = (Function0) rememberedValue2;
                startRestartGroup.endReplaceGroup();
            }
            // The boolean defaults need no remembering; both fall back to false.
            if ((changed1 & 4) != 0) {
                imageAvailable = false;
            }
            if ((changed1 & 8) != 0) {
                landscape = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(744688800, changed2, -1, "de.dradefen.dalletec.ui.onboarding.OnboardingPage (OnboardingPage.kt:13)");
            }
            // Portrait is used unless landscape is true, and each branch opens a replace group
            // with its own key.
            if (!landscape) {
                startRestartGroup.startReplaceGroup(1518222849);
                // Mask 1022 forwards bits 1 through 9, which are the slots of the three parameters
                // passed.
                OnboardingPagePortraitKt.PortraitPage(onNextClick, onSkipClick, imageAvailable, startRestartGroup, changed2 & 1022, 0);
                startRestartGroup.endReplaceGroup();
                onSkipClick2 = onSkipClick;
                imageAvailable2 = imageAvailable;
                landscape2 = landscape;
                onNextClick2 = onNextClick;
            } else {
                startRestartGroup.startReplaceGroup(1518139893);
                onSkipClick2 = onSkipClick;
                onNextClick2 = onNextClick;
                // Mask 126 forwards only the two callback slots, because imageAvailable is not
                // passed to the landscape page.
                OnboardingPageLandscapeKt.OnboardingPageLandscape(onNextClick2, onSkipClick2, startRestartGroup, changed2 & 126, 0);
                startRestartGroup.endReplaceGroup();
                imageAvailable2 = imageAvailable;
                landscape2 = landscape;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // endRestartGroup returns null when no restart scope was kept, and then nothing is
        // registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Unit onboardingPage$lambda$2;
                    onboardingPage$lambda$2 = OnboardingPageKt.onboardingPage$lambda$2(onNextClick2, onSkipClick2, imageAvailable2, landscape2, changed, changed1, (Composer) obj, ((Integer) obj2).intValue());
                    return onboardingPage$lambda$2;
                }
            });
        }
    }

    private static final Unit onNextClick$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit onSkipClick$lambda$1() {
        return Unit.INSTANCE;
    }

    private static final Unit onboardingPage$lambda$2(Function0 onNextClick, Function0 onSkipClick, boolean imageAvailable, boolean landscape, int changed, int changed1, Composer composer, int updateFlags) {
        // The rerun sets bit 1 of changed before updateChangedFlags and passes changed1 unchanged,
        // so defaulted parameters are resolved again.
        onboardingPage(onNextClick, onSkipClick, imageAvailable, landscape, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
