/*
 * Compose body for the channel selector that draws nothing; it only checks whether it may skip and
 * brackets an empty span with trace markers.
 */
package epg.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.result.UnitValue;
import kotlin.jvm.functions.Function2;

final class ChannelSelectorLambda implements Function2 {
    public static final ChannelSelectorLambda Instance = new ChannelSelectorLambda();

    ChannelSelectorLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2, no input is marked as changed; if the
        // composer is also skipping, the group is skipped and the earlier output is kept.
        if (($changed & 3) == 2) {
            if ($composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2019486089, $changed, -1, "de.dradefen.mediathek.epg.ui.ComposableSingletons$ChannelSelectorKt.lambda$-2019486089.<anonymous> (ChannelSelector.kt:37)");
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
