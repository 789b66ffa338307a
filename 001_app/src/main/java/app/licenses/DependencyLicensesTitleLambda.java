/*
 * Renders the dependency licenses screen title as a Compose Text, using the licensesTitle string
 * resource with the theme's title typography and content color. Compose calls it through the
 * untyped Function2 invoke, which unpacks the composer and change flags and hands them to content.
 * There the work runs in order: an early skip check, an optional trace start, the Text call, and
 * the matching trace end.
 */
package app.licenses;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.designsystem.ThemeTypographyKt;
import app.resources.ids.ResourceIds;
import designsystem.AppTheme;

import kotlin.jvm.functions.Function2;

final class DependencyLicensesTitleLambda implements Function2 {
    public static final DependencyLicensesTitleLambda instance = new DependencyLicensesTitleLambda();

    DependencyLicensesTitleLambda() {
    }

    public final void content(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2 and the composer reports it is skipping,
        // nothing needs redrawing, so the whole group is skipped and the method returns before
        // tracing starts.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            // A trace section is opened only while a trace is in progress and is closed by the
            // matching check after the Text call, so the two checks must stay paired.
            ComposerKt.traceEventStart(-1559272077, $changed, -1, "de.dradefen.apps.ui.dependency.licenses.mobile.ComposableSingletons$DependencyLicensesScreenKt.lambda$-1559272077.<anonymous> (DependencyLicensesScreen.kt:64)");
        }

        String str = StringResources_androidKt.stringResource(ResourceIds.licensesTitle, $composer, 0);
        AppTheme theme = AppTheme.INSTANCE;
        int $changed2 = AppTheme.stable;
        TextStyle textStyle = ThemeTypographyKt.getTypography(theme, $composer, $changed2).getTitle();
        // Only the string, the content color and the title style are set here; the null and zero
        // arguments take Text's own defaults as flagged by the trailing mask argument.
        TextKt.Text__4IGK_g(str, null, theme.getColors($composer, $changed2).getContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 65530);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The cast and intValue unpack Compose's untyped arguments, and Unit is returned because
        // the lambda produces no value.
        this.content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
