/*
 * Draws the two onboarding action buttons, "later" and "login", as Jetpack Compose composables
 * that delegate to AppButton. Both follow the same sequence: each parameter is classified as
 * omitted, unchanged or changed, the body is skipped when nothing changed, omitted arguments are
 * filled with defaults, and the button is drawn. A restart lambda is then registered so Compose
 * can re-run just that button with the same resolved arguments. The two differ only in button
 * type, label resource and default click action.
 */
package app.onboarding2;

import La.J_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import bb.a_2;

import components.buttons.AppButtonKt;
import components.buttons.ButtonType;

import app.resources.ids.ResourceIds;

public abstract class OnboardingButtonsKt {
    /**
     * i carries three change bits per parameter starting at bit 1 (modifier, padding, click), with
     * bit 0 marking a forced restart; i2 has bit 0, 1 or 2 set when the modifier, padding or click
     * argument was left out.
     */
    public static final void OnboardingLaterButton(Modifier modifier, PaddingValues paddingValues, a_2 function0, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        PaddingValues paddingValues2;
        a_2 function02;
        Modifier modifier3;
        PaddingValues paddingValues3;
        a_2 function03;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1725393667);
        // An omitted modifier is marked static (6), so it can never count as changed; otherwise a
        // changed modifier adds 4 and an unchanged one adds 2.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            i3 = i | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        // A padding slot the caller already filled is kept; otherwise it is marked changed (32)
        // only if it was passed and differs from last time, and unchanged (16) in all other cases.
        if ((i & 48) != 0) {
            paddingValues2 = paddingValues;
        } else if ((i2 & 2) == 0 && composerStartRestartGroup.changed(paddingValues)) {
            i3 |= 32;
            paddingValues2 = paddingValues;
        } else {
            paddingValues2 = paddingValues;
            i3 |= 16;
        }
        // An omitted click handler is marked static (384); a passed one is compared by instance,
        // giving 256 if it is new and 128 if it is the same.
        if ((i2 & 4) != 0) {
            function02 = function0;
            i3 |= 384;
        } else if ((i & 384) == 0) {
            function02 = function0;
            i3 |= composerStartRestartGroup.changedInstance(function02) ? 256 : 128;
        } else {
            function02 = function0;
        }
        // Mask 147 selects bit 0 and the low bit of each slot, and the result equals 146 only when
        // no restart is forced and all three parameters are unchanged or static; for example, a
        // changed modifier puts 4 in slot 0, clears bit 1 and the body runs.
        if ((i3 & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.startDefaults();
            // Defaults are computed on a fresh call or when they are invalid; on a restart (bit 0
            // set) the earlier values are kept by skipping the defaults group.
            if ((i & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                modifier3 = (i2 & 1) != 0 ? Modifier.Companion_2 : modifier2;
                if ((i2 & 2) != 0) {
                    // The default padding is 34 dp horizontally and 14.5 dp vertically; -113 is
                    // ~112, which clears the padding slot because the state of a freshly built
                    // default is unknown.
                    paddingValues3 = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(34), Dp.constructor_impl(14.5f));
                    i3 &= -113;
                } else {
                    paddingValues3 = paddingValues2;
                }
                if ((i2 & 4) != 0) {
                    // The default handler is remembered, so every recomposition gets the same
                    // instance and AppButton sees its click argument as unchanged.
                    composerStartRestartGroup.startReplaceGroup(1849434622);
                    Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                    if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                        objRememberedValue = (a_2) () -> onLaterClick();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                    }
                    function03 = (a_2) objRememberedValue;
                    composerStartRestartGroup.endReplaceGroup();
                } else {
                    function03 = function02;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((i2 & 2) != 0) {
                    i3 &= -113;
                }
                modifier3 = modifier2;
                function03 = function02;
                paddingValues3 = paddingValues2;
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1725393667, i3, -1, "de.dradefen.dalletec.ui.onboarding.components.OnboardingLaterButton (OnboardingButtons.kt:18)");
            }
            // The shifts move each slot to the matching AppButton parameter: modifier stays in
            // slot 0 (mask 14), padding moves from slot 1 to slot 2 (shift 3), and click moves
            // from slot 2 to slot 4 (shift 6).
            AppButtonKt.AppButton(modifier3, ButtonType.SECONDARY, paddingValues3, StringResources_androidKt.stringResource(ResourceIds.onboardingLater, composerStartRestartGroup, 0), function03, false, true, composerStartRestartGroup, (i3 & 14) | 1572912 | ((i3 << 3) & 896) | ((i3 << 6) & 57344), 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved values, defaults included, are what the restart lambda captures.
            modifier2 = modifier3;
            paddingValues2 = paddingValues3;
            function02 = function03;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        final Modifier modifier4 = modifier2;
        final PaddingValues paddingValues4 = paddingValues2;
        final a_2 function04 = function02;
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> laterButtonUpdate(modifier4, paddingValues4, function04, i, i2, (Composer) obj, ((Integer) obj2).intValue()));
        }
    }

    /**
     * The default later action does nothing except return J_2.a.
     */
    private static final J_2 onLaterClick() {
        return J_2.a;
    }

    /**
     * Setting bit 0 makes the restarted call run its body and reuse the earlier defaults instead
     * of rebuilding them.
     */
    private static final J_2 laterButtonUpdate(Modifier modifier, PaddingValues paddingValues, a_2 function0, int i, int i2, Composer composer, int i3) {
        OnboardingLaterButton(modifier, paddingValues, function0, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return J_2.a;
    }

    /**
     * Same flag handling, defaults and restart logic as the later button, but drawn as a PRIMARY
     * button with the login label.
     */
    public static final void OnboardingLoginButton(Modifier modifier, PaddingValues paddingValues, a_2 function0, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        PaddingValues paddingValues2;
        a_2 function02;
        Modifier modifier3;
        PaddingValues paddingValues3;
        a_2 function03;
        Composer composerStartRestartGroup = composer.startRestartGroup(1469111168);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            i3 = i | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        if ((i & 48) != 0) {
            paddingValues2 = paddingValues;
        } else if ((i2 & 2) == 0 && composerStartRestartGroup.changed(paddingValues)) {
            i3 |= 32;
            paddingValues2 = paddingValues;
        } else {
            paddingValues2 = paddingValues;
            i3 |= 16;
        }
        if ((i2 & 4) != 0) {
            function02 = function0;
            i3 |= 384;
        } else if ((i & 384) == 0) {
            function02 = function0;
            i3 |= composerStartRestartGroup.changedInstance(function02) ? 256 : 128;
        } else {
            function02 = function0;
        }
        if ((i3 & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.startDefaults();
            if ((i & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                modifier3 = (i2 & 1) != 0 ? Modifier.Companion_2 : modifier2;
                if ((i2 & 2) != 0) {
                    paddingValues3 = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(34), Dp.constructor_impl(14.5f));
                    i3 &= -113;
                } else {
                    paddingValues3 = paddingValues2;
                }
                if ((i2 & 4) != 0) {
                    composerStartRestartGroup.startReplaceGroup(1849434622);
                    Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                    if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                        objRememberedValue = (a_2) () -> onLoginClick();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                    }
                    function03 = (a_2) objRememberedValue;
                    composerStartRestartGroup.endReplaceGroup();
                } else {
                    function03 = function02;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((i2 & 2) != 0) {
                    i3 &= -113;
                }
                modifier3 = modifier2;
                function03 = function02;
                paddingValues3 = paddingValues2;
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1469111168, i3, -1, "de.dradefen.dalletec.ui.onboarding.components.OnboardingLoginButton (OnboardingButtons.kt:32)");
            }
            AppButtonKt.AppButton(modifier3, ButtonType.PRIMARY, paddingValues3, StringResources_androidKt.stringResource(ResourceIds.onboardingLogin, composerStartRestartGroup, 0), function03, false, true, composerStartRestartGroup, (i3 & 14) | 1572912 | ((i3 << 3) & 896) | ((i3 << 6) & 57344), 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = modifier3;
            paddingValues2 = paddingValues3;
            function02 = function03;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        final Modifier modifier4 = modifier2;
        final PaddingValues paddingValues4 = paddingValues2;
        final a_2 function04 = function02;
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> loginButtonUpdate(modifier4, paddingValues4, function04, i, i2, (Composer) obj, ((Integer) obj2).intValue()));
        }
    }

    /**
     * The default login action does nothing except return J_2.a.
     */
    private static final J_2 onLoginClick() {
        return J_2.a;
    }

    /**
     * Re-runs the login button with bit 0 set, so the body executes and the stored defaults are
     * reused.
     */
    private static final J_2 loginButtonUpdate(Modifier modifier, PaddingValues paddingValues, a_2 function0, int i, int i2, Composer composer, int i3) {
        OnboardingLoginButton(modifier, paddingValues, function0, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return J_2.a;
    }
}
