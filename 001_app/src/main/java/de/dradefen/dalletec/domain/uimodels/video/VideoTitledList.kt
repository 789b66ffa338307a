/*
 * A titled list of videos, copied into a mutable list, tagged with a Type that defaults to NORMAL;
 * the title serves as both delegate id and toString.
 */
package de.dradefen.dalletec.domain.uimodels.video

import de.dradefen.dalletec.domain.uimodels.lists.ListDelegateModel

class VideoTitledList(
        val title: String,
        list: List<VideoModel>,
        val type: Type = Type.NORMAL) : ListDelegateModel<VideoModel>(list.toMutableList()) {

    enum class Type {
        NORMAL,
        PLAYLIST,
        RECENT
    }

    override val delegateId: String get() {
        return title
    }

    override fun toString(): String {
        return title
    }
}
