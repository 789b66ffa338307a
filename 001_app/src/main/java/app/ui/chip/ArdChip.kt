/*
 * Draws a selectable chip as a clickable Surface holding one text label, styled from ChipTokens.
 * ArdChip resolves shape, height, border, shadow, padding and typography from tokens, and asks
 * ChipColors for each color with the selected flag. chipColors builds the color set from color
 * tokens on first use and stores it on AppTheme.buttonStyleStore, so later chips reuse that same
 * instance.
 */
package app.ui.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.designsystem.getTypographyValue
import designsystem.AppTheme
import designsystem.ColorTokens
import designsystem.currentSize
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding
import designsystem.foundation.solidShadow
import designsystem.tokens.ChipTokens
import ui.chip.ChipColors

@Composable
fun ArdChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier
) {
    // Every color below is picked from this one set by passing selected, so a selection change
    // restyles container, label, border and shadow together.
    val colors = chipColors()
    val tokens = ChipTokens
    val shape = ButtonDimens.shape(tokens.shapeToken())
    val containerColor = colors.containerColor(selected)
    val contentColor = colors.labelColor(selected)
    val border = BorderStroke(
        width = currentSize(tokens.borderWidthToken()),
        color = colors.borderColor(selected)
    )

    // The caller's modifier comes first, so its size and padding apply outside the height minimum
    // and shadow added here. heightIn sets only a minimum, so a larger label can make the chip
    // taller.
    val chipModifier = modifier
        .heightIn(min = currentSize(tokens.heightToken()))
        .solidShadow(
            color = colors.shadowColor(selected),
            elevation = currentSize(tokens.shadowElevationToken()),
            shape = shape,
        )
        .semantics(mergeDescendants = false) {
            // mergeDescendants is false, so this node adds the button role without merging the
            // label's semantics into it.
            role = Role.Button
        }

    // Passing both selected and onClick picks Surface's selectable form, which reports the
    // selected state to accessibility as well as handling clicks.
    Surface(
        modifier = chipModifier,
        onClick = onClick,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = border,
        selected = selected,
    ) {
        Row(
            modifier = Modifier.padding(ButtonPadding.paddingValues(tokens.paddingToken())),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // ProvideTextStyle makes this token style the default for the Text inside, so the Text
            // needs no style argument of its own.
            val labelStyle = getTypographyValue(tokens.labelTypographyToken())
            ProvideTextStyle(labelStyle) {
                Text(
                    text = label,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Once store.chipColors is set, later calls return it without resolving any token again.
 */
@Composable
private fun chipColors(): ChipColors {
    val store = AppTheme.buttonStyleStore
    return store.chipColors ?: run {
        // Each of the eight colors comes from its own token. The result is written back to the
        // store with also, so only the first call pays for the lookups.
        val tokens = ChipTokens
        ChipColors(
            containerColor = ColorTokens.resolve(
                store,
                tokens.containerColorToken()
            ),
            labelColor = ColorTokens.resolve(store, tokens.labelColorToken()),
            borderColor = ColorTokens.resolve(store, tokens.borderColorToken()),
            shadowColor = ColorTokens.resolve(store, tokens.shadowColorToken()),
            selectedContainerColor = ColorTokens.resolve(
                store,
                tokens.selectedContainerColorToken()
            ),
            selectedLabelColor = ColorTokens.resolve(
                store,
                tokens.selectedLabelColorToken()
            ),
            selectedBorderColor = ColorTokens.resolve(
                store,
                tokens.selectedBorderColorToken()
            ),
            selectedShadowColor = ColorTokens.resolve(
                store,
                tokens.selectedShadowColorToken()
            ),
        ).also { store.chipColors = it }
    }
}
