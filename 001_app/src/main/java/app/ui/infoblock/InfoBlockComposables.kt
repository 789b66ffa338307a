/*
 * Supplies composable lambdas for an info block. Each public factory returns a receiver-scoped
 * lambda that calls render inside a private object, so callers can pass it straight to slots typed
 * as RowScope or ColumnScope content. previewContent builds a complete InfoBlock from the sample
 * title and subtitle, fixed tags and meta text, and the button-row and details lambdas.
 */
package app.ui.infoblock

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buttons.FunctionButton
import designsystem.AppTheme
import designsystem.ButtonIcons
import designsystem.table.HeaderTableCell
import designsystem.table.LinkTableCell
import designsystem.table.LogoTableCell
import designsystem.table.TextTableCell
import sample.SampleInfo
import ui.model.joinNonBlank

/**
 * Composable functions for the info block.
 */
internal object InfoBlockComposables {
    /**
     * Returns a RowScope lambda that emits nothing; with(EmptyRowContent) brings the member
     * extension render into scope so it can be called on the row receiver.
     */
    fun emptyRowContent(): @Composable RowScope.() -> Unit = { with(EmptyRowContent) { render() } }

    private object EmptyRowContent {
        @Suppress("UnusedReceiverParameter")
        @Composable
        fun RowScope.render() = Unit
    }

    private fun previewContent(): @Composable () -> Unit = { PreviewContent.render() }

    private object PreviewContent {
        @Composable
        fun render() {
            InfoBlock(
                title = SampleInfo.title(),
                subtitle = SampleInfo.subtitle(),
                tags = listOf("UT", "Ab 12"),
                meta = joinNonBlank("20.10.2024", "Sendung", "Serie").joinToString(" "),
                buttons = buttonRowContent(),
                details = detailsContent(),
            )
        }
    }

    fun detailsContent(): @Composable ColumnScope.() -> Unit = { with(DetailsContent) { render() } }

    private object DetailsContent {
        @Composable
        fun ColumnScope.render() {
            HeaderTableCell(label = "Verfügbar bis", color = AppTheme.colors.tableText)
            TextTableCell(text = "00.00.24 00:00 Uhr", color = AppTheme.colors.tableText)
            // Spacers put 16 dp between the availability, link and logo groups.
            Spacer(modifier = Modifier.height(16.dp))
            HeaderTableCell(label = "Externer Link", color = AppTheme.colors.tableText)
            LinkTableCell(text = "www.broadcaster.example", color = AppTheme.colors.tableText)
            Spacer(modifier = Modifier.height(16.dp))
            LogoTableCell(imageId = ButtonIcons.icon, contentDescription = "")
        }
    }

    fun buttonRowContent(): @Composable RowScope.() -> Unit = { with(ButtonRowContent) { render() } }

    private object ButtonRowContent {
        /**
         * FunctionButton needs no RowScope members, so the receiver only matches the slot type and
         * the unused-receiver warning is suppressed.
         */
        @Suppress("UnusedReceiverParameter")
        @Composable
        fun RowScope.render() {
            FunctionButton(onClick = {}, text = "some button", imageId = ButtonIcons.icon)
            FunctionButton(onClick = {}, text = "some button", imageId = ButtonIcons.icon)
        }
    }
}
