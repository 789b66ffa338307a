/*
 * Requires each implementer to expose a string key named delegateId.
 */
package de.dradefen.dalletec.domain.uimodels.lists

interface DelegateModel {
    val delegateId: String
}
