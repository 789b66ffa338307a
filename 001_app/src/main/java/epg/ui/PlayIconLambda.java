/*
 * Compose body that draws the filled play-arrow icon through EpgButtons.actionIcon. Apart from its
 * key and trace label it matches PlayIconAltLambda, so both lambdas render the same icon.
 */
package epg.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.result.UnitValue;
import kotlin.jvm.functions.Function2;
import epg.ui.atoms.EpgButtons;

final class PlayIconLambda implements Function2 {
    public static final PlayIconLambda Instance = new PlayIconLambda();

    PlayIconLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        // Low two bits equal to 2 mean nothing has changed; if the composer is also skipping, the
        // group is skipped and the previous icon is kept.
        if (($changed & 3) == 2) {
            if ($composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1462029703, $changed, -1, "de.dradefen.mediathek.epg.ui.ComposableSingletons$EpgTeaserKt.lambda$-1462029703.<anonymous> (EpgTeaser.kt:443)");
        }
        // Same call as in PlayIconAltLambda; the 0 leaves the change state of the arguments
        // unknown, so actionIcon compares them itself.
        EpgButtons.actionIcon(PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault()), null, false, $composer, 0, 6);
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
