/*
 * Supplies the LabelColors for five label kinds inside Compose, built once per style store and
 * then reused. Each public method opens a replace group with its own fixed key, emits trace events
 * when tracing is on, fetches the ButtonStyleStore from AppTheme and passes it to a private
 * helper. The helper returns the store's cached colors for that kind or, when none are cached,
 * resolves the palette's background and content tokens through ColorTokens, caches the result on
 * the store and returns it.
 */
package label;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import designsystem.AppTheme;
import designsystem.ButtonStyleStore;
import designsystem.ColorTokens;

import colors.LabelColors;

import palettes.DurationLabelPalette;
import palettes.LiveLabelPalette;
import palettes.PrimaryLabelPalette;
import palettes.RegionLabelPalette;
import palettes.SecondaryLabelPalette;

public final class LabelDefaults {
   /**
    * Single shared instance; the private constructor keeps callers from making others.
    */
   public static final LabelDefaults instance = new LabelDefaults();

   private LabelDefaults() {
   }

   // Colors are built once per store and cached on it.
   private final LabelColors rememberDurationColors(ButtonStyleStore store) {
      LabelColors colors = store.getDurationLabelColors();
      // Null means this store has no duration colors yet; after the set below, later calls on the
      // same store return that same object, while a different store builds its own.
      if (colors == null) {
         // The third LabelColors argument is null for every label kind in this class.
         colors = new LabelColors(ColorTokens.resolve(store, DurationLabelPalette.INSTANCE.getBackground()), ColorTokens.resolve(store, DurationLabelPalette.INSTANCE.getContent()), null);
         store.setDurationLabelColors(colors);
      }

      return colors;
   }

   /**
    * Same lookup-or-build pattern as the duration helper, using the live palette and the store's
    * live-colors slot.
    */
   private final LabelColors rememberLiveColors(ButtonStyleStore store) {
      LabelColors colors = store.getLiveLabelColors();
      if (colors == null) {
         colors = new LabelColors(ColorTokens.resolve(store, LiveLabelPalette.INSTANCE.getBackground()), ColorTokens.resolve(store, LiveLabelPalette.INSTANCE.getContent()), null);
         store.setLiveLabelColors(colors);
      }

      return colors;
   }

   /**
    * Lookup-or-build for the primary palette and slot.
    */
   private final LabelColors rememberPrimaryColors(ButtonStyleStore store) {
      LabelColors colors = store.getPrimaryLabelColors();
      if (colors == null) {
         colors = new LabelColors(ColorTokens.resolve(store, PrimaryLabelPalette.INSTANCE.getBackground()), ColorTokens.resolve(store, PrimaryLabelPalette.INSTANCE.getContent()), null);
         store.setPrimaryLabelColors(colors);
      }

      return colors;
   }

   /**
    * Lookup-or-build for the region palette and slot.
    */
   private final LabelColors rememberRegionColors(ButtonStyleStore store) {
      LabelColors colors = store.getRegionLabelColors();
      if (colors == null) {
         colors = new LabelColors(ColorTokens.resolve(store, RegionLabelPalette.INSTANCE.getBackground()), ColorTokens.resolve(store, RegionLabelPalette.INSTANCE.getContent()), null);
         store.setRegionLabelColors(colors);
      }

      return colors;
   }

   /**
    * Lookup-or-build for the secondary palette and slot.
    */
   private final LabelColors rememberSecondaryColors(ButtonStyleStore store) {
      LabelColors colors = store.getSecondaryLabelColors();
      if (colors == null) {
         colors = new LabelColors(ColorTokens.resolve(store, SecondaryLabelPalette.INSTANCE.getBackground()), ColorTokens.resolve(store, SecondaryLabelPalette.INSTANCE.getContent()), null);
         store.setSecondaryLabelColors(colors);
      }

      return colors;
   }

   public final LabelColors durationLabelColors(Composer $composer, int $changed) {
      // The group key is a literal unique to this method; it must pair with the endReplaceGroup
      // below, which is why the colors are kept in a local and returned only after the group
      // closes.
      $composer.startReplaceGroup(-770459318);
      // Trace start and end run only while a trace is in progress, and $changed is used nowhere
      // else.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-770459318, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.label.ArdLabelDefaults.durationLabelColors (ArdLabel.kt:183)");
      }

      // The theme's stable flags, not $changed, go to the style-store lookup.
      int flags = AppTheme.stableFlags;
      LabelColors colors = this.rememberDurationColors(AppTheme.INSTANCE.getStyleStore($composer, flags));
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return colors;
   }

   /**
    * Live-label counterpart of durationLabelColors with its own group key, returning the live
    * colors cached on the style store.
    */
   public final LabelColors liveLabelColors(Composer $composer, int $changed) {
      $composer.startReplaceGroup(-1017296910);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1017296910, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.label.ArdLabelDefaults.liveLabelColors (ArdLabel.kt:172)");
      }

      int flags = AppTheme.stableFlags;
      LabelColors colors = this.rememberLiveColors(AppTheme.INSTANCE.getStyleStore($composer, flags));
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return colors;
   }

   /**
    * Primary-label counterpart with its own group key and the store's primary slot.
    */
   public final LabelColors primaryLabelColors(Composer $composer, int $changed) {
      $composer.startReplaceGroup(-917530504);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-917530504, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.label.ArdLabelDefaults.primaryLabelColors (ArdLabel.kt:150)");
      }

      int flags = AppTheme.stableFlags;
      LabelColors colors = this.rememberPrimaryColors(AppTheme.INSTANCE.getStyleStore($composer, flags));
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return colors;
   }

   /**
    * Region-label counterpart with its own group key and the store's region slot.
    */
   public final LabelColors regionLabelColors(Composer $composer, int $changed) {
      $composer.startReplaceGroup(1776453738);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1776453738, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.label.ArdLabelDefaults.regionLabelColors (ArdLabel.kt:194)");
      }

      int flags = AppTheme.stableFlags;
      LabelColors colors = this.rememberRegionColors(AppTheme.INSTANCE.getStyleStore($composer, flags));
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return colors;
   }

   /**
    * Secondary-label counterpart with its own group key and the store's secondary slot.
    */
   public final LabelColors secondaryLabelColors(Composer $composer, int $changed) {
      $composer.startReplaceGroup(-900470202);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-900470202, $changed, -1, "de.dradefen.apps.ui.mobile.designsystem.components.label.ArdLabelDefaults.secondaryLabelColors (ArdLabel.kt:161)");
      }

      int flags = AppTheme.stableFlags;
      LabelColors colors = this.rememberSecondaryColors(AppTheme.INSTANCE.getStyleStore($composer, flags));
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return colors;
   }
}
