/*
 * Binds HeaderModel items into a view layout holding a title text, an optional Compose title and
 * an input field with a sorting dropdown. The factory passes sectionId to each ViewHolder as
 * iconId, which decides in onCreated whether the Compose title replaces the plain helper text.
 * Each bind writes the item's title into both the helper text and the snapshot state selected. It
 * then shows the dropdown only if a callback exists. A picked entry is parsed from its text into a
 * SortingCriteria and passed to that callback.
 */
package app.player

import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.binding.SearchFieldBinding
import app.designsystem.MediathekTheme
import app.designsystem.typography
import app.labels.LabelFormatter
import app.model.content.HeaderModel
import app.res.LayoutIds
import content.ContentEntity
import designsystem.AgeGroup
import designsystem.AppTheme
import sorting.SortingCriteria
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class HeaderDelegate(
    private val onSortingClicked: ((SortingCriteria) -> Unit)? = null,
    private val sortingCriteria: SortingCriteria? = null,
    private val sectionId: Int? = null
) : SectionHolderFactory(
    layoutResId = LayoutIds.searchField,
) {

    override fun isForItem(item: Any) = item is HeaderModel

    override fun createSectionViewHolder(view: View) =
        ViewHolder(view, sectionId, onSortingClicked, sortingCriteria)

    class ViewHolder(
        private val view: View,
        private val iconId: Int?,
        private val onItemSelected: ((SortingCriteria) -> Unit)?,
        private val label: SortingCriteria?
    ) : SectionViewHolder(view) {

        private val binding =
            SearchFieldBinding.bind(view)

        private val suggestions = LabelFormatter.options(view.context)
        // Built from the same list as suggestions; a clicked position indexes the adapter's
        // current, possibly filtered, items.
        private val adapter =
            ArrayAdapter(view.context, LayoutIds.dropdownItem, suggestions)

        private var selected by mutableStateOf("")

        override fun bindItem(item: Any) = bindContent(item as HeaderModel)

        override fun onCreated() {
            super.onCreated()
            // Without a sorting criterion, the input gets no preset text and no Compose content is
            // set.
            label?.let {
                binding.input.setText(LabelFormatter.toText(view.context, it))
                // Only here is helperText hidden. The Compose Text reads selected, so later binds
                // update it through recomposition.
                if (ContentEntity.isComposeSection(iconId)) {
                    binding.compose.visibility = View.VISIBLE
                    binding.helperText.visibility = View.GONE
                    binding.compose.setContent {
                        MediathekTheme(AgeGroup.lookup(iconId)) {
                            Text(
                                text = selected,
                                color = AppTheme.colors.titleText,
                                style = AppTheme.typography.sectionTitle,
                            )
                        }
                    }
                }
            }
        }

        fun bindContent(item: HeaderModel) {
            super.bindItem(item)
            selected = item.title
            // Set on every bind, even when hidden behind the Compose title.
            binding.helperText.text = item.title
            binding.helperText.gravity =
                if (item.centerAligned) Gravity.CENTER_HORIZONTAL else Gravity.START
            bindDropdown()
        }

        private fun bindDropdown() {
            // A null callback hides the whole input layout and leaves adapter and listener unset.
            binding.inputLayout.visibility = if (onItemSelected == null) View.GONE else View.VISIBLE
            onItemSelected?.let { notify ->
                binding.input.setAdapter(adapter)
                // Each bind replaces the listener. Only the clicked position is used, to look up
                // the text that fromText converts.
                binding.input.setOnItemClickListener { adapterView, itemView, i, l ->
                    notify.invoke(LabelFormatter.fromText(view.context, adapter.getItem(i)))
                }
            }
        }
    }
}
