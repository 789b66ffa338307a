/*
 * Wraps a header title, which also serves as its delegateId.
 */
package de.dradefen.dalletec.domain.uimodels.lists

data class HeaderModel(val title: String) : DelegateModel {
    override val delegateId = title
}
