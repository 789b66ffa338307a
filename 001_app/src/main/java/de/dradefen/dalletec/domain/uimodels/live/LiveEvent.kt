/*
 * Describes one live event and the channel it belongs to. As a list item, its delegateId is its
 * own id.
 */
package de.dradefen.dalletec.domain.uimodels.live

import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

data class LiveEvent(
    val id: String, val title : String, val channelId : String, val images: ImageMap
) : DelegateModel {
    override val delegateId: String get() = id
}
