package epg.ui

import androidx.compose.runtime.Composable

data class EpgItemContent(
	val item: EpgListItem,
	val itemContent: @Composable (EpgListItem) -> Unit,
) {
	/**
	 * Printed under the LazyLayoutItemContent name; the lambda shows only its default string.
	 */
	override fun toString(): String = "LazyLayoutItemContent(item=$item, itemContent=$itemContent)"
}
