/*
 * Wraps a plain text title that doubles as its delegateId.
 */
package de.dradefen.dalletec.domain.uimodels.lists

data class TextModel(val title: String) : DelegateModel {
    override val delegateId = title
}
