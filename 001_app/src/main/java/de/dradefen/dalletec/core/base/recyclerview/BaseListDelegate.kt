/*
 * Lets delegates be written against a concrete model subtype while the parent ListDelegate works
 * on DelegateModel; the holder built by onCreateDelegateViewHolder is cast up to the DelegateModel
 * form.
 */
package de.dradefen.dalletec.core.base.recyclerview

import android.view.View
import de.fennevik.core.recyclerview.delegates.ListDelegate
import de.fennevik.core.recyclerview.delegates.ListDelegateVH
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

abstract class BaseListDelegate<T : DelegateModel>(layout: Int) : ListDelegate<DelegateModel>(layout) {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        view: View
    ): ListDelegateVH<DelegateModel> {
        return onCreateDelegateViewHolder(view) as ListDelegateVH<DelegateModel>
    }

    abstract fun onCreateDelegateViewHolder(view: View): ListDelegateVH<T>
}
