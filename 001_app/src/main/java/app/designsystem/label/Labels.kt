/*
 * Draws small text labels on rounded plates and supplies their colours per label kind. Each colour
 * getter passes two palette tokens and a reference to a property of the theme's ButtonStyleStore.
 * colors() returns the pair stored there, or resolves the tokens and stores the result, so each
 * kind is resolved once per store. Label lays out an optional leading item and the text, and the
 * named wrappers and the Label object only choose colours and arguments.
 */
package app.designsystem.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme5.ColorToken
import colors.LabelColors
import designsystem.AppTheme
import palettes.DurationLabelPalette
import palettes.LiveLabelPalette
import palettes.PrimaryLabelPalette
import palettes.RegionLabelPalette
import palettes.SecondaryLabelPalette

/** The colours of each label kind in the current theme, built once per theme's style store. */
object LabelDefaults {
    /**
     * The lambda returns a bound property reference to the store, which colors() uses to read and
     * write that store property.
     */
    @Composable
    fun primaryLabelColors() = colors(PrimaryLabelPalette.background, PrimaryLabelPalette.content) { it::primaryLabelColors }

    @Composable
    fun secondaryLabelColors() = colors(SecondaryLabelPalette.background, SecondaryLabelPalette.content) { it::secondaryLabelColors }

    @Composable
    fun liveLabelColors() = colors(LiveLabelPalette.background, LiveLabelPalette.content) { it::liveLabelColors }

    @Composable
    fun durationLabelColors() = colors(DurationLabelPalette.background, DurationLabelPalette.content) { it::durationLabelColors }

    @Composable
    fun regionLabelColors() = colors(RegionLabelPalette.background, RegionLabelPalette.content) { it::regionLabelColors }

    /**
     * Taking slot as a function from store to property lets one helper serve every kind; nothing
     * is cached in this object itself.
     */
    @Composable
    private fun colors(
        background: ColorToken,
        content: ColorToken,
        slot: (designsystem.ButtonStyleStore) -> kotlin.reflect.KMutableProperty0<LabelColors?>,
    ): LabelColors {
        val store = AppTheme.buttonStyleStore
        val cache = slot(store)
        // A null property means the pair is not built yet for this store: it is built and written
        // back, and later calls return the same object.
        return cache.get() ?: LabelColors(store.resolve(background), store.resolve(content)).also { cache.set(it) }
    }
}

/** A label: short text on a small rounded plate in the given colours. */
@Composable
fun Label(
    text: String,
    modifier: Modifier = Modifier,
    colors: LabelColors = LabelDefaults.secondaryLabelColors(),
    compact: Boolean = false,
    leading: (@Composable () -> Unit)? = null,
) {
    // The background comes before padding, so the plate covers the padded area. Compact shrinks
    // the padding from 6 by 2 dp to 4 by 1 dp.
    Row(
        modifier = modifier
            .background(colors.containerColor, RoundedCornerShape(2.dp))
            .padding(horizontal = if (compact) 4.dp else 6.dp, vertical = if (compact) 1.dp else 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading item comes before the text, with no spacing between them.
        leading?.invoke()
        // Every label kind uses RegionLabelPalette's text size, whatever colours are passed.
        Text(
            text = text,
            color = colors.contentColor,
            style = TextStyle(fontSize = RegionLabelPalette.labelTextSize.sp, fontWeight = FontWeight.SemiBold),
        )
    }
}

@Composable
fun PrimaryLabel(text: String, modifier: Modifier = Modifier) = Label(text, modifier, LabelDefaults.primaryLabelColors())

@Composable
fun SecondaryLabel(text: String, modifier: Modifier = Modifier) = Label(text, modifier, LabelDefaults.secondaryLabelColors())

@Composable
fun LiveLabel(text: String, modifier: Modifier = Modifier) = Label(text, modifier, LabelDefaults.liveLabelColors())

@Composable
fun DurationLabel(text: String, modifier: Modifier = Modifier) = Label(text, modifier, LabelDefaults.durationLabelColors())

/**
 * Only the region label has a leading item, drawn by LabelComposables.iconLambda inside a nested
 * Row.
 */
@Composable
fun RegionLabel(text: String = "Region", modifier: Modifier = Modifier) =
    Label(text, modifier, LabelDefaults.regionLabelColors()) { Row { LabelComposables.iconLambda(this) } }

/**
 * Compact and default labels get the secondary colours through Label's default argument.
 */
@Composable
fun CompactLabel(text: String, modifier: Modifier = Modifier) = Label(text, modifier, compact = true)

@Composable
fun DefaultLabel(text: String, modifier: Modifier = Modifier) = Label(text, modifier)

/** The labels of the teaser cards, by what they mark. */
object Label {
    @Composable
    fun liveLabel(text: String, modifier: Modifier = Modifier) = LiveLabel(text, modifier)

    // Info labels use the secondary colours. The region label takes no text and shows its default.
    @Composable
    fun infoLabel(text: String, modifier: Modifier = Modifier) = SecondaryLabel(text, modifier)

    @Composable
    fun durationLabel(text: String, modifier: Modifier = Modifier) = DurationLabel(text, modifier)

    @Composable
    fun regionLabel(modifier: Modifier = Modifier) = RegionLabel(modifier = modifier)
}
