/*
 * Routes teaser clicks from the view-based navigation rows to a single ItemActionHandler: a
 * PageModel goes to onTeaserClick and a CompilationModel goes to onItemClick.
 */
package app.ui.highlights

import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.model2.CompilationModel
import app.model2.PageModel
import app.ui.compilation.CompilationItemDelegate

class NavigationClickHandler(private val handler: ItemActionHandler) : TeaserDelegate.TeaserClickListener,
    CompilationItemDelegate.OnTeaserClickListener {

    /**
     * Any other TeaserTrackingBase matches neither safe cast and is dropped without a handler
     * call.
     */
    override fun onTeaserClick(item: TeaserTrackingBase) {
        (item as? PageModel)?.also(handler::onTeaserClick)
        (item as? CompilationModel)?.also(handler::onItemClick)
    }

    override fun onItemClick(item: CompilationModel) {
        handler.onItemClick(item)
    }
}
