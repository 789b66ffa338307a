/*
 * Supplies the striped-button display flag through composition. LocalDisplay defaults to
 * createDisplayState, which turns the flag off. resolveShowStripedButton maps a FeatureFlag to its
 * field, and currentShowStripedButton reads AppTheme.tableCell.
 */
package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme5.FeatureFlag

/**
 * Display settings provided through composition, defaulting to [createDisplayState].
 */
val LocalDisplay = staticCompositionLocalOf { defaultDisplay() }

/**
 * Unlike the three presets below, this default hides the striped button.
 */
private fun defaultDisplay(): TableCellTokens = createDisplayState()

fun createDisplayState(
    showStripedButton: Boolean = false,
): TableCellTokens = TableCellTokens(
        showStripedButton = showStripedButton
    )

/**
 * The when has no else branch, so each new FeatureFlag needs a branch here before this compiles.
 */
fun TableCellTokens.resolveShowStripedButton(value: FeatureFlag): Boolean = when (value) {
        FeatureFlag.ShowStripedButton -> showStripedButton
    }

@Composable
@ReadOnlyComposable
fun FeatureFlag.currentShowStripedButton(): Boolean = AppTheme.tableCell.resolveShowStripedButton(this)

// Presets; each defaults to showing the striped button.

fun createDisplay(
    showStripedButton: Boolean = true
): TableCellTokens = TableCellTokens(
        showStripedButton = showStripedButton
    )

fun createDisplayStriped(
    showStripedButton: Boolean = true
): TableCellTokens = TableCellTokens(
        showStripedButton = showStripedButton
    )

fun createDisplayPlain(
    showStripedButton: Boolean = true
): TableCellTokens = TableCellTokens(
        showStripedButton = showStripedButton
    )
