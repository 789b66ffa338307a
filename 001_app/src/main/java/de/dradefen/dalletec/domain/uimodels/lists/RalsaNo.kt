/*
 * Titled list of mixed models, keyed by title; as a data class, its generated equality uses title
 * and delegateItems.
 */
package de.dradefen.dalletec.domain.uimodels.lists

data class RalsaNo(val title: String, val delegateItems: MutableList<DelegateModel>) :
    ListDelegateModel<DelegateModel>(delegateItems) {
    override val delegateId = title
}
