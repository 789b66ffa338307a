/*
 * Supplies the default and live progress-bar colors to Compose code. Each public method opens a
 * replace group on the composer and emits trace events only while tracing is on. It then reads the
 * current ButtonStyleStore from AppTheme and returns a color that is resolved from a theme token
 * once and then cached in that store. The start and end group calls must stay paired around the
 * body, because the composer tracks groups by nesting.
 */
package app.progressbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.ThemeTokens;
import designsystem.AppTheme;
import designsystem.ButtonStyleStore;
import designsystem.ColorTokens;

public final class ProgressBarDefaults {
    public static final ProgressBarDefaults INSTANCE = new ProgressBarDefaults();

    private ProgressBarDefaults() {
    }

    /**
     * Returns the store's cached default color if one is set. Otherwise it resolves the accent 06
     * token, writes the result back and returns it, so later calls with the same store skip
     * resolution. Nothing here clears the cache, so a later token change is not picked up.
     */
    private final long rememberDefaultColor(ButtonStyleStore styleStore) {
        Long cachedColor = styleStore.getCachedDefaultColor();
        if (cachedColor != null) {
            return cachedColor;
        }
        long resolved = ColorTokens.resolve(styleStore, ThemeTokens.INSTANCE.getAccent06Color());
        styleStore.setCachedDefaultColor(resolved);
        return resolved;
    }

    /**
     * Same caching as rememberDefaultColor, but with the accent 04 token and the store's
     * live-color slot.
     */
    private final long rememberLiveColor(ButtonStyleStore styleStore) {
        Long cachedColor = styleStore.getCachedLiveColor();
        if (cachedColor != null) {
            return cachedColor;
        }
        long resolved = ColorTokens.resolve(styleStore, ThemeTokens.INSTANCE.getAccent04Color());
        styleStore.setCachedLiveColor(resolved);
        return resolved;
    }

    public final long defaultProgressBarColor(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1195526222);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1195526222, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.progressBar.ProgressBarDefaults.defaultProgressBarColor (ProgressBar.kt:46)");
        }
        ButtonStyleStore styleStore = AppTheme.INSTANCE.getStyleStore($composer, AppTheme.$stable);
        long rememberDefaultColor = rememberDefaultColor(styleStore);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return rememberDefaultColor;
    }

    public final long liveProgressBarColor(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1355841077);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1355841077, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.progressBar.ProgressBarDefaults.liveProgressBarColor (ProgressBar.kt:54)");
        }
        ButtonStyleStore styleStore = AppTheme.INSTANCE.getStyleStore($composer, AppTheme.$stable);
        long rememberLiveColor = rememberLiveColor(styleStore);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return rememberLiveColor;
    }
}
