/*
 * Compose body behind EpgComposables' shared lambda; it emits no UI, and only the skip check and
 * the trace markers run.
 */
package epg.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.result.UnitValue;
import kotlin.jvm.functions.Function2;

final class EpgLambda implements Function2 {
    public static final EpgLambda Instance = new EpgLambda();

    EpgLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        // Low two bits equal to 2 mean nothing has changed; together with a skipping composer, the
        // whole group is skipped.
        if (($changed & 3) == 2) {
            if ($composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1405539561, $changed, -1, "de.dradefen.mediathek.epg.ui.ComposableSingletons$EpgKt.lambda$1405539561.<anonymous> (Epg.kt:207)");
        }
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
