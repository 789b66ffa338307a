/*
 * Maps each named app colour to an ARGB int, taken from the current theme's attributes with a
 * colour resource as fallback, and makes these colours available to Compose. EldeRioColorLUT reads
 * every entry once from a Context into a map. A CompositionLocal supplies such a table to
 * composables, and currentColor looks itself up in that table. resolveFromContext does the same
 * lookup for a single entry without building a table. The companion getters pick between a Light-
 * and a Dark-prefixed entry by reading LocalIsDark.
 */
package theme

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import de.briritra.elderio.lib.IntegerResourceIds
import de.briritra.elderio.lib.StringResourceIds

/**
 * Each entry pairs two values. colorAttr is used as the index into the typed array obtained for
 * IntegerResourceIds.colorAttrs. fallbackColorRes is a colour resource that is read when that
 * attribute has no value in the theme.
 */
enum class EldeRioColors(private val colorAttr: Int, private val fallbackColorRes: Int) {
    DarkColorPrimary(IntegerResourceIds.darkColorPrimaryAttr, StringResourceIds.darkColorPrimary),
    DarkColorPrimaryDark(IntegerResourceIds.darkColorPrimaryDarkAttr, StringResourceIds.darkColorPrimaryDark),
    DarkColorPrimaryLive(IntegerResourceIds.darkColorPrimaryLiveAttr, StringResourceIds.darkColorPrimaryLive),
    DarkColorSecondary(IntegerResourceIds.darkColorSecondaryAttr, StringResourceIds.darkColorSecondary),
    DarkColorTertiary(IntegerResourceIds.darkColorTertiaryAttr, StringResourceIds.darkColorTertiary),
    DarkColorTertiaryDark(IntegerResourceIds.darkColorTertiaryDarkAttr, StringResourceIds.darkColorTertiaryDark),
    DarkColorDark(IntegerResourceIds.darkColorDarkAttr, StringResourceIds.darkColorDark),
    DarkColorDarkest(IntegerResourceIds.darkColorDarkestAttr, StringResourceIds.darkColorDarkest),
    DarkColorLight(IntegerResourceIds.darkColorLightAttr, StringResourceIds.darkColorLight),
    DarkColorLightest(IntegerResourceIds.darkColorLightestAttr, StringResourceIds.darkColorLightest),
    DarkColorBackground(IntegerResourceIds.darkColorBackgroundAttr, StringResourceIds.darkColorBackground),
    DarkColorSurface(IntegerResourceIds.darkColorSurfaceAttr, StringResourceIds.darkColorSurface),
    DarkColorOnSurface(IntegerResourceIds.darkColorOnSurfaceAttr, StringResourceIds.darkColorOnSurface),
    DarkColorOnPrimary(IntegerResourceIds.darkColorOnPrimaryAttr, StringResourceIds.darkColorOnPrimary),
    DarkColorOnSecondary(IntegerResourceIds.darkColorOnSecondaryAttr, StringResourceIds.darkColorOnSecondary),

    LightColorPrimary(IntegerResourceIds.lightColorPrimaryAttr, StringResourceIds.lightColorPrimary),
    LightColorPrimaryDark(IntegerResourceIds.lightColorPrimaryDarkAttr, StringResourceIds.lightColorPrimaryDark),
    LightColorPrimaryLive(IntegerResourceIds.lightColorPrimaryLiveAttr, StringResourceIds.lightColorPrimaryLive),
    LightColorSecondary(IntegerResourceIds.lightColorSecondaryAttr, StringResourceIds.lightColorSecondary),
    LightColorTertiary(IntegerResourceIds.lightColorTertiaryAttr, StringResourceIds.lightColorTertiary),
    LightColorTertiaryDark(IntegerResourceIds.lightColorTertiaryDarkAttr, StringResourceIds.lightColorTertiaryDark),
    LightColorDark(IntegerResourceIds.lightColorDarkAttr, StringResourceIds.lightColorDark),
    LightColorDarkest(IntegerResourceIds.lightColorDarkestAttr, StringResourceIds.lightColorDarkest),
    LightColorLight(IntegerResourceIds.lightColorLightAttr, StringResourceIds.lightColorLight),
    LightColorLightest(IntegerResourceIds.lightColorLightestAttr, StringResourceIds.lightColorLightest),
    LightColorBackground(IntegerResourceIds.lightColorBackgroundAttr, StringResourceIds.lightColorBackground),
    LightColorSurface(IntegerResourceIds.lightColorSurfaceAttr, StringResourceIds.lightColorSurface),
    LightColorOnSurface(IntegerResourceIds.lightColorOnSurfaceAttr, StringResourceIds.lightColorOnSurface),
    LightColorOnPrimary(IntegerResourceIds.lightColorOnPrimaryAttr, StringResourceIds.lightColorOnPrimary),
    LightColorOnSecondary(IntegerResourceIds.lightColorOnSecondaryAttr, StringResourceIds.lightColorOnSecondary);

    /**
     * This getter is Composable because it reads the CompositionLocal, and Color(Int) treats the
     * int from the table as packed ARGB.
     */
    @get:Composable
    val currentColor get() = Color(resolveIn(EldeRioColorLUT.localColorLUT.current))

    /**
     * This is a plain table lookup, so it can be used outside composition when a table is already
     * at hand.
     */
    fun resolveIn(lut: EldeRioColorLUT) = lut.colorOf(this)
    /**
     * This reads one entry straight from the Context's theme, so each call obtains and recycles
     * its own TypedArray.
     */
    fun resolveFromContext(context: Context): Int {
        return context.obtainStyledAttributes(IntegerResourceIds.colorAttrs).let { a ->
            a.getColor(colorAttr, EldeRioColorLUT.resolveColorRes(context, fallbackColorRes)).also {
                a.recycle()
            }
        }
    }

    companion object {
        /**
         * The table is built eagerly, resolving every entry at construction.
         */
        fun createLUT(context: Context) = EldeRioColorLUT(context)

        /**
         * Each of these getters reads LocalIsDark and returns the current colour of either the
         * Light- or the Dark-prefixed entry with the same suffix, so callers need no branch of
         * their own.
         */
        @Composable
        fun getColorLightest() = if(LocalIsDark.current) LightColorLightest.currentColor else DarkColorLightest.currentColor

        @Composable
        fun getColorPrimary() = if(LocalIsDark.current) LightColorPrimary.currentColor else DarkColorPrimary.currentColor

        @Composable
        fun getColorPrimaryLive() = if(LocalIsDark.current) LightColorPrimaryLive.currentColor else DarkColorPrimaryLive.currentColor

        @Composable
        fun getColorSecondary() = if(LocalIsDark.current) LightColorSecondary.currentColor else DarkColorSecondary.currentColor

        @Composable
        fun getColorTertiary() = if(LocalIsDark.current) LightColorTertiary.currentColor else DarkColorTertiary.currentColor

        /** Chips: the tertiary colour behind text in the lightest colour. */
        val chipBackground: Color
            @Composable get() = getColorTertiary()

        /**
         * This has the same value as getColorLightest, so changing that getter also changes the
         * text colour.
         */
        val textColor: Color
            @Composable get() = getColorLightest()

        @Composable
        fun getColorTertiaryDark() = if(LocalIsDark.current) LightColorTertiaryDark.currentColor else DarkColorTertiaryDark.currentColor
    }

    /**
     * The map is filled once in the constructor and never changed afterwards, so a later theme
     * change is only seen by building a new table.
     */
    class EldeRioColorLUT(context: Context) {
        /**
         * A single TypedArray serves the loop over all entries and is recycled only after the map
         * is complete. LinkedHashMap keeps entries in declaration order.
         */
        private val colors = context.obtainStyledAttributes(IntegerResourceIds.colorAttrs).let { a ->
            LinkedHashMap<EldeRioColors, Int>().apply {
                for(c in EldeRioColors.entries) {
                    put(c, a.getColor(c.colorAttr, resolveColorRes(context, c.fallbackColorRes)))
                }
            }.also {
                a.recycle()
            }
        }

        /**
         * The constructor puts every entry into the map, so the !! cannot fail for any
         * EldeRioColors value.
         */
        fun colorOf(ref: EldeRioColors) = colors[ref]!!

        companion object {
            private fun create(context: Context) = EldeRioColorLUT(context)
            /**
             * From API 23 (M) onward, the two-argument getColor is called with a null theme.
             * Earlier releases only offer the deprecated one-argument form.
             */
            fun resolveColorRes(context: Context, colorRes: Int) =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context.resources.getColor(colorRes, null)
                    } else {
                        @Suppress("DEPRECATION")
                        context.resources.getColor(colorRes)
                    }

            /**
             * Unless a table is provided higher up, the default lambda builds one through create,
             * from the LocalContext value current where the local is read.
             */
            private val colorLUTLocal: ProvidableCompositionLocal<EldeRioColorLUT> =
                    compositionLocalWithComputedDefaultOf {
                        create(LocalContext.currentValue)
                    }

            /**
             * Every read of this getter returns the same CompositionLocal, whose default is a LUT
             * made from the composition's current Context.
             */
            val localColorLUT: ProvidableCompositionLocal<EldeRioColorLUT> @Composable get() {
                return colorLUTLocal
            }
        }
    }
}
