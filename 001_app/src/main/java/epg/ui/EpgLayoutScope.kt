package epg.ui

import androidx.compose.runtime.Composable

/** The content scope of the guide grid's [layout]: collects each entry with the composable that draws it. */
class EpgLayoutScope {
    private val contents = mutableListOf<EpgItemContent>()

    fun columns(items: List<EpgListItem>, itemContent: @Composable (EpgListItem) -> Unit) {
        items.forEach { contents += EpgItemContent(it, itemContent) }
    }

    fun items(): List<EpgItemContent> = contents
}
