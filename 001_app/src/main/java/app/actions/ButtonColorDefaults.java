/*
 * Supplies the colors for four button styles (live, primary and secondary filled, and text) from
 * the theme's ButtonStyleStore. Each public method opens a replaceable Compose group, wraps its
 * work in trace markers when tracing is on, gets the store from AppTheme for the current composer
 * and passes it to a matching private resolver. A resolver first returns the ButtonColors already
 * cached in that style's slot on the store. Only when the slot is null does it turn the style's
 * tokens into colors, build a new ButtonColors, store it in the slot and return it, so later calls
 * with the same store reuse one object per style instead of rebuilding it.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.button.ButtonColors;
import app.ui.theme.ButtonLiveColors;
import app.ui.theme.ButtonPrimaryColors;
import app.ui.theme.ButtonSecondaryColors;
import app.ui.theme.MediumColorTokens;
import designsystem.AppTheme;
import designsystem.ButtonStyleStore;
import designsystem.ColorTokens;

public final class ButtonColorDefaults {
    public static final int unsetValue;
    /**
     * Shared instance; the constructor is private, so callers reach the methods only through this
     * field.
     */
    public static final ButtonColorDefaults Instance;

    private ButtonColorDefaults() {
    }

    static {
        unsetValue = 0;
        Instance = new ButtonColorDefaults();
    }

    /**
     * Returns the live filled colors, computing them only when the store's live slot is empty.
     */
    private final ButtonColors resolveLiveFilled(ButtonStyleStore buttonStyleStore) {
        ButtonColors cached = buttonStyleStore.getLiveFilledButtonColors();
        // A non-null slot is returned as it is, so token changes made after the first call are not
        // picked up until something replaces or clears this slot on the store.
        if (cached != null) {
            return cached;
        }
        // Eight colors go through ColorTokens.resolve with this store, so they depend on the
        // store's current values; the ripple and focus-indicator colors below are read from the
        // tokens directly.
        ButtonLiveColors tokens = ButtonLiveColors.INSTANCE;
        long containerColor = ColorTokens.resolve(buttonStyleStore, tokens.containerColor());
        long contentColor = ColorTokens.resolve(buttonStyleStore, tokens.contentColor());
        long iconColor = ColorTokens.resolve(buttonStyleStore, tokens.iconColor());
        long disabledContentColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledContentColor());
        long disabledContainerColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledContainerColor());
        long disabledIconColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledIconColor());
        long focusedContainerColor = ColorTokens.resolve(buttonStyleStore, tokens.focusedContainerColor());
        long focusedContentColor = ColorTokens.resolve(buttonStyleStore, tokens.focusedContentColor());
        // The constructor takes disabled container before disabled content, and focus indicator
        // before ripple, which is the reverse of the order these locals are read, so the call's
        // argument order decides each slot.
        long rippleColor = tokens.rippleColor();
        long focusIndicatorColor = tokens.focusIndicatorColor();
        // The mask leaves the last ten colors at their defaults.
        ButtonColors buttonColors = new ButtonColors(containerColor, contentColor, iconColor, disabledContainerColor,
                disabledContentColor, disabledIconColor, focusedContainerColor, focusedContentColor, focusIndicatorColor,
                rippleColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1047552, null);
        // Writing the result back makes the next call with this store take the early return above
        // instead of resolving again and building a fresh object.
        buttonStyleStore.setLiveFilledButtonColors(buttonColors);
        return buttonColors;
    }

    /**
     * Same cache-then-build steps as the live variant, using ButtonPrimaryColors and the store's
     * primary slot.
     */
    private final ButtonColors resolvePrimaryFilled(ButtonStyleStore buttonStyleStore) {
        ButtonColors cached = buttonStyleStore.getPrimaryFilledButtonColors();
        if (cached != null) {
            return cached;
        }
        ButtonPrimaryColors tokens = ButtonPrimaryColors.INSTANCE;
        long containerColor = ColorTokens.resolve(buttonStyleStore, tokens.containerColor());
        long contentColor = ColorTokens.resolve(buttonStyleStore, tokens.contentColor());
        long iconColor = ColorTokens.resolve(buttonStyleStore, tokens.iconColor());
        long disabledContentColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledContentColor());
        long disabledContainerColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledContainerColor());
        long disabledIconColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledIconColor());
        long focusedContainerColor = ColorTokens.resolve(buttonStyleStore, tokens.focusedContainerColor());
        long focusedContentColor = ColorTokens.resolve(buttonStyleStore, tokens.focusedContentColor());
        long rippleColor = tokens.rippleColor();
        long focusIndicatorColor = tokens.focusIndicatorColor();
        // The mask leaves the last ten colors at their defaults.
        ButtonColors buttonColors = new ButtonColors(containerColor, contentColor, iconColor, disabledContainerColor,
                disabledContentColor, disabledIconColor, focusedContainerColor, focusedContentColor, focusIndicatorColor,
                rippleColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1047552, null);
        // The primary slot is kept apart from the others, so filling it leaves the live, secondary
        // and text entries untouched.
        buttonStyleStore.setPrimaryFilledButtonColors(buttonColors);
        return buttonColors;
    }

    /**
     * Same steps with ButtonSecondaryColors and the secondary slot; only the token source and the
     * slot differ from the primary variant.
     */
    private final ButtonColors resolveSecondaryFilled(ButtonStyleStore buttonStyleStore) {
        ButtonColors cached = buttonStyleStore.getSecondaryFilledButtonColors();
        if (cached != null) {
            return cached;
        }
        ButtonSecondaryColors tokens = ButtonSecondaryColors.INSTANCE;
        long containerColor = ColorTokens.resolve(buttonStyleStore, tokens.containerColor());
        long contentColor = ColorTokens.resolve(buttonStyleStore, tokens.contentColor());
        long iconColor = ColorTokens.resolve(buttonStyleStore, tokens.iconColor());
        long disabledContentColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledContentColor());
        long disabledContainerColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledContainerColor());
        long disabledIconColor = ColorTokens.resolve(buttonStyleStore, tokens.disabledIconColor());
        long focusedContainerColor = ColorTokens.resolve(buttonStyleStore, tokens.focusedContainerColor());
        long focusedContentColor = ColorTokens.resolve(buttonStyleStore, tokens.focusedContentColor());
        long rippleColor = tokens.rippleColor();
        long focusIndicatorColor = tokens.focusIndicatorColor();
        // The mask leaves the last ten colors at their defaults.
        ButtonColors buttonColors = new ButtonColors(containerColor, contentColor, iconColor, disabledContainerColor,
                disabledContentColor, disabledIconColor, focusedContainerColor, focusedContentColor, focusIndicatorColor,
                rippleColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1047552, null);
        buttonStyleStore.setSecondaryFilledButtonColors(buttonColors);
        return buttonColors;
    }

    /**
     * Text-button variant; its tokens come from MediumColorTokens, and fewer of them go through
     * the store.
     */
    private final ButtonColors resolveTextColors(ButtonStyleStore buttonStyleStore) {
        ButtonColors cached = buttonStyleStore.getTextButtonColors();
        if (cached != null) {
            return cached;
        }
        // Only the icon, content, focused content and focused container colors are resolved
        // against the store. The container color, all three disabled colors, the ripple and the
        // focus indicator are read raw from the tokens, so the store's values never reach them.
        MediumColorTokens tokens = MediumColorTokens.INSTANCE;
        long containerColor = tokens.containerColor();
        long iconColor = ColorTokens.resolve(buttonStyleStore, tokens.iconColor());
        long contentColor = ColorTokens.resolve(buttonStyleStore, tokens.contentColor());
        long disabledContentColor = tokens.disabledContentColor();
        long disabledContainerColor = tokens.disabledContainerColor();
        long disabledIconColor = tokens.disabledIconColor();
        long focusedContentColor = ColorTokens.resolve(buttonStyleStore, tokens.focusedContentColor());
        long focusedContainerColor = ColorTokens.resolve(buttonStyleStore, tokens.focusedContainerColor());
        long rippleColor = tokens.rippleColor();
        long focusIndicatorColor = tokens.focusIndicatorColor();
        // The mask leaves the last ten colors at their defaults.
        ButtonColors buttonColors = new ButtonColors(containerColor, contentColor, iconColor, disabledContainerColor,
                disabledContentColor, disabledIconColor, focusedContainerColor, focusedContentColor, focusIndicatorColor,
                rippleColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1047552, null);
        // Cached in its own text slot, so the next call with this store returns this same object.
        buttonStyleStore.setTextButtonColors(buttonColors);
        return buttonColors;
    }

    /**
     * Composable accessor for the live filled colors; $changed is used only for the trace event.
     */
    public final ButtonColors liveFilledButtonColors(Composer $composer, int $changed) {
        // The group opened here is closed by endReplaceGroup below, and no path returns in
        // between, so the two calls always pair up.
        $composer.startReplaceGroup(-2147292406);
        // The trace start and end are both guarded by isTraceInProgress, so nothing is recorded
        // when no trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2147292406, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.button.ArdButtonDefaults.liveFilledButtonColors (ArdButton.kt:338)");
        }
        // AppTheme supplies the style store for this composer; because the resolver may return the
        // cached object, this method can hand back the same instance across recompositions.
        ButtonColors buttonColors = resolveLiveFilled(AppTheme.INSTANCE.current($composer, AppTheme.stableFlags));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Composable accessor for the primary filled colors, built like the live accessor but with its
     * own group key.
     */
    public final ButtonColors primaryFilledButtonColors(Composer $composer, int $changed) {
        $composer.startReplaceGroup(964373188);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(964373188, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.button.ArdButtonDefaults.primaryFilledButtonColors (ArdButton.kt:273)");
        }
        // The resolver returns the primary slot's cached object when one is present.
        ButtonColors buttonColors = resolvePrimaryFilled(AppTheme.INSTANCE.current($composer, AppTheme.stableFlags));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Composable accessor for the secondary filled colors, with the same group and trace
     * bracketing as the other accessors.
     */
    public final ButtonColors secondaryFilledButtonColors(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1807922122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1807922122, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.button.ArdButtonDefaults.secondaryFilledButtonColors (ArdButton.kt:296)");
        }
        ButtonColors buttonColors = resolveSecondaryFilled(AppTheme.INSTANCE.current($composer, AppTheme.stableFlags));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Composable accessor for the text-button colors; its own group key keeps its group apart from
     * the three filled variants.
     */
    public final ButtonColors textButtonColors(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-644695735);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-644695735, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.button.ArdButtonDefaults.textButtonColors (ArdButton.kt:315)");
        }
        // Goes through the text resolver, which mixes colors resolved from the store with raw
        // token colors.
        ButtonColors buttonColors = resolveTextColors(AppTheme.INSTANCE.current($composer, AppTheme.stableFlags));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }
}
