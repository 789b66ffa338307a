/*
 * Draws a wave vector drawable that stretches to the full width, choosing one of four drawables
 * from the ScreenClass argument. MOBILE_PORTRAIT is used when no class is passed. The class is
 * compared through its ordinal to decide whether the composable can skip, and a restart lambda
 * re-draws it with the resolved modifier and class.
 */
package app.onboarding2;

import La.J_2;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.VectorResources_androidKt;

import kotlin.NoWhenBranchMatchedException;

import res.DrawableRes;

public abstract class OnboardingWaveImageKt {
    public static final void OnboardingWaveImage(Modifier modifier, ScreenClass screenClass, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        ScreenClass screenClass2;
        int i4;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1160930729);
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
        // An omitted class is marked static (48); a passed class is compared by ordinal, with null
        // mapped to -1, so a change between null and any constant still adds 32.
        if ((i2 & 2) != 0) {
            i3 |= 48;
            screenClass2 = screenClass;
        } else if ((i & 48) == 0) {
            if (screenClass != null) {
                i4 = screenClass.ordinal();
            } else {
                i4 = -1;
            }
            screenClass2 = screenClass;
            i3 |= composerStartRestartGroup.changed(i4) ? 32 : 16;
        } else {
            screenClass2 = screenClass;
        }
        // The body is skipped only when the force bit is clear and both slots are unchanged or
        // static.
        if ((i3 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            Modifier modifier3 = (i2 & 1) != 0 ? Modifier.Companion_2 : modifier2;
            // With bit 1 of i2 set, the class defaults to MOBILE_PORTRAIT, so the mobile portrait
            // wave is drawn.
            ScreenClass screenClass3 = (i2 & 2) != 0 ? ScreenClass.MOBILE_PORTRAIT : screenClass2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1160930729, i3, -1, "de.dradefen.dalletec.ui.onboarding.components.OnboardingWaveImage (OnboardingWaveImage.kt:20)");
            }
            ContentScale fillWidth = ContentScale.Companion_2.getFillWidth();
            ImageVector.Companion companion = ImageVector.Companion;
            int i5;
            // Each of the four constants has its own drawable; the default branch throws only for
            // values outside these four.
            switch (screenClass3) {
                case MOBILE_PORTRAIT:
                    i5 = DrawableRes.waveMobilePortrait;
                    break;
                case TABLET_PORTRAIT:
                    i5 = DrawableRes.waveTabletPortrait;
                    break;
                case TABLET_LANDSCAPE:
                    i5 = DrawableRes.waveTabletLandscape;
                    break;
                case TV:
                    i5 = DrawableRes.waveTv;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The modifier slot is shifted by 6 into Image's third parameter, and
            // ContentScale.FillWidth scales the vector to the full width, with the height
            // following the aspect ratio.
            ImageKt.Image(VectorResources_androidKt.vectorResource(companion, i5, composerStartRestartGroup, 6), null, modifier3, null, fillWidth, 0.0f, null, composerStartRestartGroup, ((i3 << 6) & 896) | 24624, 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = modifier3;
            screenClass2 = screenClass3;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        final Modifier modifier4 = modifier2;
        final ScreenClass screenClass4 = screenClass2;
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> waveImageUpdate(modifier4, screenClass4, i, i2, (Composer) obj, ((Integer) obj2).intValue()));
        }
    }

    /**
     * Re-runs the wave image with bit 0 set, so it is drawn again with the stored class.
     */
    private static final J_2 waveImageUpdate(Modifier modifier, ScreenClass screenClass, int i, int i2, Composer composer, int i3) {
        OnboardingWaveImage(modifier, screenClass, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return J_2.a;
    }
}
