package app.ui.compilation

import app.model2.CompilationModel

/**
 * The compilation teasers of a navigation row: a tap on one is reported to [OnTeaserClickListener].
 */
class CompilationItemDelegate {

    interface OnTeaserClickListener {
        fun onItemClick(item: CompilationModel)
    }
}
