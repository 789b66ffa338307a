/*
 * Shows the onboarding title string in the colour from the app's colour resources, laid out with
 * the given modifier and text style. When no style is passed, the body style of the app theme is
 * used. The Text is placed inside a CompositionLocalProvider that replaces LocalDensity, so the
 * title does not grow or shrink with the system font scale. A restart lambda re-runs the
 * composable with the resolved modifier and style.
 */
package app.onboarding2;

import La.J_2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.DensityKt;

import bb.p_2;

import app.resources.ids.ResourceIds;

import res.AppColors;

import ui.theme.AppTheme;

public abstract class OnboardingTitleTextKt {
    /**
     * i holds change bits per slot (modifier, then style) plus bit 0 for a forced restart; i2 bit
     * 0 or 1 marks an omitted modifier or style.
     */
    public static final void OnboardingTitleText(Modifier modifier, TextStyle textStyle, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        TextStyle resolvedStyle;
        TextStyle textStyle2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-395044649);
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
        // A style that was passed and differs from last time adds 32; an omitted or unchanged
        // style adds 16.
        if ((i & 48) == 0) {
            i3 |= (i2 & 2) == 0 && composerStartRestartGroup.changed(textStyle) ? 32 : 16;
        }
        // 19 selects bit 0 and bits 1 and 4, so the body is skipped only when both slots are
        // unchanged or static and no restart is forced.
        if ((i3 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.startDefaults();
            if ((i & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((i2 & 1) != 0) {
                    modifier2 = Modifier.Companion_2;
                }
                if ((i2 & 2) != 0) {
                    // The default style is read from the theme on each fresh call, and its slot is
                    // cleared with ~112 (-113) because its state is unknown.
                    resolvedStyle = AppTheme.INSTANCE.getTextTheme(composerStartRestartGroup, AppTheme.$stable).toTextStyle();
                    i3 &= -113;
                } else {
                    resolvedStyle = textStyle;
                }
            } else {
                // On a restart the stored style is reused and only the default-style slot bits are
                // cleared.
                composerStartRestartGroup.skipToGroupEnd();
                resolvedStyle = textStyle;
                if ((i2 & 2) != 0) {
                    i3 &= -113;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-395044649, i3, -1, "de.dradefen.dalletec.ui.onboarding.components.OnboardingTitleText (OnboardingTitleText.kt:20)");
            }
            final Modifier textModifier = modifier2;
            final TextStyle textStyle3 = resolvedStyle;
            // Keeps the screen density but fixes the font scale at 1
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalDensity().provides(DensityKt.Density(composerStartRestartGroup.consume(CompositionLocalsKt.getLocalDensity()).getDensity(), 1.0f)), ComposableLambdaKt.rememberComposableLambda(-326767593, true, new p_2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return J_2.a;
                }

                // Runs inside the provider, so the Text measures sp sizes against font scale 1
                // while using the real screen density.
                public final void invoke(Composer composer2, int i4) {
                    // Skipped only when nothing changed and the composer allows skipping; the
                    // captured modifier and style are final and do not enter these flags.
                    if ((i4 & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-326767593, i4, -1, "de.dradefen.dalletec.ui.onboarding.components.OnboardingTitleText.<anonymous> (OnboardingTitleText.kt:21)");
                    }
                    String strStringResource = StringResources_androidKt.stringResource(ResourceIds.onboardingTitle, composer2, 0);
                    // The resource colour is passed as Text's colour argument and therefore
                    // replaces the colour set in the style.
                    long jColorResource = ColorResources_androidKt.colorResource(AppColors.onboardingTitle, composer2, 0);
                    TextKt.Text__4IGK_g(strStringResource, textModifier, jColorResource, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer2, 0, 0, 65528);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, composerStartRestartGroup, 54), composerStartRestartGroup, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Only a style resolved in the body reaches the restart lambda; a skipped call keeps
            // the argument it received.
            textStyle2 = textStyle3;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            textStyle2 = textStyle;
        }
        final Modifier modifier3 = modifier2;
        final TextStyle textStyle4 = textStyle2;
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> titleTextUpdate(modifier3, textStyle4, i, i2, (Composer) obj, ((Integer) obj2).intValue()));
        }
    }

    /**
     * Re-runs the title with bit 0 set, so the body runs and the earlier defaults are kept.
     */
    private static final J_2 titleTextUpdate(Modifier modifier, TextStyle textStyle, int i, int i2, Composer composer, int i3) {
        OnboardingTitleText(modifier, textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return J_2.a;
    }
}
