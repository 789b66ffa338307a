/*
 * Compose body that shows the teaser action label through EpgButtons.actionButtonText, wrapped in
 * the usual skip check and trace markers.
 */
package epg.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.result.UnitValue;
import kotlin.jvm.functions.Function2;
import epg.ui.atoms.EpgButtons;
import res.StringResources;

final class PreviewLambda implements Function2 {
    public static final PreviewLambda Instance = new PreviewLambda();

    PreviewLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        // Low two bits equal to 2 mean no input has changed; a skipping composer then skips the
        // label entirely.
        if (($changed & 3) == 2) {
            if ($composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2106630564, $changed, -1, "de.dradefen.mediathek.epg.ui.ComposableSingletons$EpgTeaserKt.lambda$-2106630564.<anonymous> (EpgTeaser.kt:460)");
        }
        // The label comes from StringResources.teaserActionLabel; the 0 marks the argument's
        // change state as unknown, leaving the comparison to actionButtonText.
        EpgButtons.actionButtonText(StringResources.teaserActionLabel, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return UnitValue.INSTANCE;
    }
}
