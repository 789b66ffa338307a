/*
 * Draws the bottom sheet's drag handle in the theme's content color. Compose calls invoke, which
 * unpacks the untyped Function2 arguments and passes them to content. content checks whether it
 * can skip, then opens a trace when tracing is active and draws the handle.
 */
package app.lint;

import kotlin.Unit;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import designsystem.AppTheme;

final class TeaserOptionsDragHandleLambda implements Function2 {
    public static final TeaserOptionsDragHandleLambda instance = new TeaserOptionsDragHandleLambda();

    TeaserOptionsDragHandleLambda() {
    }

    public final void content(Composer $composer, int $changed) {
        // The group is skipped on recomposition when the low two bits of $changed equal 2 and the
        // composer allows skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-533705254, $changed, -1, "de.dradefen.dalletec.ui.compose.ComposableSingletons$TeaserOptionsBottomSheetKt.lambda$-533705254.<anonymous> (TeaserOptionsBottomSheet.kt:100)");
        }

        // Only the handle color is set here; the other arguments fall back to DragHandle's
        // defaults as flagged by the trailing mask.
        BottomSheetDefaults.INSTANCE.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, AppTheme.INSTANCE.getColors($composer, AppTheme.stable).getContentColor(), $composer, 196608, 15);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
