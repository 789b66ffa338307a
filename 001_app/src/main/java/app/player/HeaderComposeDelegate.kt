/*
 * Renders a section header for HeaderModel items with Jetpack Compose: a title at the start and,
 * when a sorting criterion is given, a dropdown button at the end. The factory hands its
 * constructor values to each ComposeViewHolder. The holder sets its Compose content once in
 * onCreated. After that, each bind only writes the item's title into the snapshot state selected,
 * so the Text recomposes without the content being rebuilt. Picking a dropdown option closes the
 * menu, shows the option on the button and passes the criterion parsed from that text to
 * onItemSelected.
 */
package app.player

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import app.actions.Buttons as AppButtons
import app.binding.ComposeContainerBinding2
import app.button.ActionStyle
import app.designsystem.MediathekTheme
import app.designsystem.typography
import app.labels.LabelFormatter
import app.model.content.HeaderModel
import app.res.LayoutIds
import contextmenu.ContextMenu
import contextmenu.ContextMenuItem
import designsystem.AgeGroup
import designsystem.AppTheme
import designsystem.ButtonIcons
import sorting.SortingCriteria
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class HeaderComposeDelegate(
    private val onItemSelected: ((SortingCriteria) -> Unit)?,
    private val label: SortingCriteria?,
    private val iconId: Int?
) : SectionHolderFactory(
    layoutResId = LayoutIds.headerCompose,
) {

    override fun isForItem(item: Any) = item is HeaderModel

    override fun createSectionViewHolder(view: View) =
        ComposeViewHolder(
            view,
            iconId,
            onItemSelected,
            label
        )

    class ComposeViewHolder(
        private val view: View,
        private val iconId: Int?,
        private val onItemSelected: ((SortingCriteria) -> Unit)?,
        private val label: SortingCriteria?
    ) : SectionViewHolder(view) {

        private val binding =
            ComposeContainerBinding2.bind(view)

        // Option strings are read once per holder. The menu lists them in this order, and each one
        // is parsed back into a SortingCriteria when picked.
        private val suggestions = LabelFormatter.options(view.context)
        // Starts empty, so the title Text shows nothing until the first bindContent.
        private var selected by mutableStateOf("")

        // The cast throws ClassCastException for anything but a HeaderModel, the only type
        // isForItem accepts.
        override fun bindItem(item: Any) = bindContent(item as HeaderModel)

        override fun onCreated() {
            super.onCreated()
            binding.compose.setContent {
                MediathekTheme(AgeGroup.lookup(iconId)) {
                    HeaderRow()
                }
            }
        }

        fun bindContent(item: HeaderModel) {
            super.bindItem(item)
            selected = item.title
        }

        @Composable
        private fun HeaderRow() {
            Row(
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = selected,
                    color = AppTheme.colors.titleText,
                    style = AppTheme.typography.sectionTitle,
                )

                label?.let {
                    // Seeded once from the label. remember keeps it across recompositions, so
                    // after a pick the button keeps showing the chosen option instead of
                    // reverting.
                    var text by remember { mutableStateOf(LabelFormatter.toText(view.context, it)) }
                    var expanded by remember { mutableStateOf(false) }
                    Box(contentAlignment = Alignment.TopStart) {
                        AppButtons.textButton(
                            onClick = { expanded = true },
                            text = text,
                            style = ActionStyle.ImageIconConfiguration(
                                iconId = ButtonIcons.dropdown,
                            ),
                        )

                        ContextMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                        ) {
                            // One menu item per option. Each click lambda is remembered per option
                            // and holder, so recomposition reuses it.
                            suggestions.forEach { option ->
                                val onClick: () -> Unit = remember(option, this@ComposeViewHolder) {
                                    {
                                        // Closes the menu before updating the shown text and
                                        // notifying. With a null onItemSelected, only the button
                                        // text changes.
                                        expanded = false
                                        text = option
                                        onItemSelected?.invoke(LabelFormatter.fromText(view.context, option))
                                    }
                                }
                                ContextMenuItem(
                                    onClick = onClick,
                                    label = option,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
