/*
 * Copies the given videos into a new mutable list and uses the title as the delegate id.
 */
package de.dradefen.dalletec.domain.uimodels.video

import de.dradefen.dalletec.domain.uimodels.lists.ListDelegateModel

class MovieList(val title: String, list: List<VideoModel>) : ListDelegateModel<VideoModel>(list.toMutableList()) {

    override val delegateId: String get() {
        return title
    }
}
