/*
 * Delegate base for rows holding a nested list, giving each delegate instance its own
 * NestedScrollManager.
 */
package de.dradefen.dalletec.core.base.recyclerview

import androidx.annotation.LayoutRes
import de.fennevik.core.recyclerview.nested.NestedScrollManager
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

abstract class NestedListDelegate<T : DelegateModel>(@LayoutRes val id: Int) : BaseListDelegate<T>(id) {

    val nestedScrollManager = NestedScrollManager()

}
