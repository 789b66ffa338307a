/*
 * Draws the fixed onboarding drawable as a Compose Image, scaled with ContentScale.Fit inside the
 * given modifier and without a content description. The modifier is its only argument, and a
 * restart lambda re-draws the image with it.
 */
package app.onboarding2;

import La.J_2;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;

import res.DrawableRes;

public abstract class OnboardingImageKt {
    public static final void OnboardingImage(Modifier modifier, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        Painter painterPainterResource;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1486019112);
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
        // Mask 3 checks the force bit and the modifier slot's low bit, so the body is skipped only
        // when the modifier is unchanged or static and no restart is forced.
        if ((i3 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            Modifier defaultModifier = (i2 & 1) != 0 ? Modifier.Companion_2 : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1486019112, i3, -1, "de.dradefen.dalletec.ui.onboarding.components.OnboardingImage (OnboardingArdImage.kt:12)");
            }
            painterPainterResource = PainterResources_androidKt.painterResource(DrawableRes.onboardingImage, composerStartRestartGroup, 0);
            ContentScale fit = ContentScale.Companion_2.getFit();
            int i4 = (i3 << 6) & 896;
            // Shifting by 6 moves the modifier slot from position 0 to Image's third parameter
            // (mask 896).
            ImageKt.Image(painterPainterResource, null, defaultModifier, null, fit, 0.0f, null, composerStartRestartGroup, i4 | 24624, 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = defaultModifier;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        final Modifier modifier3 = modifier2;
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> imageUpdate(modifier3, i, i2, (Composer) obj, ((Integer) obj2).intValue()));
        }
    }

    /**
     * Restarts with bit 0 set, so the image is drawn again with the stored modifier.
     */
    private static final J_2 imageUpdate(Modifier modifier, int i, int i2, Composer composer, int i3) {
        OnboardingImage(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return J_2.a;
    }
}
