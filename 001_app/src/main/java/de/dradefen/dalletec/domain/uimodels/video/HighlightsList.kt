/*
 * Wraps a list of delegate models under the fixed delegate id "Highlights", so every instance
 * reports the same id.
 */
package de.dradefen.dalletec.domain.uimodels.video

import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.lists.ListDelegateModel

class HighlightsList(items: ArrayList<DelegateModel>) : ListDelegateModel<DelegateModel>(items) {
    override val delegateId: String get() {
        return "Highlights"
    }
}
