/*
 * Binds a title and a description into two TextViews, hiding each view when its value is empty.
 */
package ui.editorial

import android.view.View
import android.widget.TextView

internal class EditorialHeaderView(
    private val titleView: TextView,
    private val descriptionView: TextView,
) {
    fun bind(title: String?, description: String?) {
        setTitle(title.orEmpty())
        setDescription(description.orEmpty())
    }

    private fun setTitle(value: String) {
        // A view that already shows text keeps it, so only the first non-empty bind takes effect;
        // an empty value leaves the view empty and open to a later bind.
        if (titleView.text.isNotEmpty()) return
        titleView.text = value
        titleView.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setDescription(value: String) {
        if (descriptionView.text.isNotEmpty()) return
        descriptionView.text = value
        descriptionView.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
