/*
 * Base row holder that remembers the last item bound to it; subclasses that override bind must
 * call super to keep item set.
 */
package de.fennevik.core.recyclerview.delegates

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ListDelegateVH<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item: T? = null
        private set

    open fun bind(item: T) {
        this.item = item
    }

    open fun onKeyEvent(event: KeyEvent): Boolean {
        return false
    }
}
