package de.dradefen.dalletec.core.base.recyclerview

import android.view.View
import de.fennevik.core.recyclerview.nested.NestedScrollManager
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

/**
 * Can be used for an item view for a delegator
 * containing a nested list of items
 */
abstract class NestedListVH<T : DelegateModel>(view: View) : BaseListDelegateAdapter.VH<T>(view), NestedScrollManager.ScrollKeyProvider {

    /**
     * Rows are keyed by delegateId; null when no item is bound.
     */
    override fun getScrollKey(): String? =
        item?.delegateId


}
