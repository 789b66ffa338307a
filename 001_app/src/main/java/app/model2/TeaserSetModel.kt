/*
 * Bundles a teaser set's title, images, description, flags and untyped teaser list, and reports
 * the private id as its tracking label.
 */
package app.model2

import app.ard.model.ImageMap
import app.model.content.TeaserTrackingBase
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

class TeaserSetModel(private val id: String,
                     val title: String,
                     val images: ImageMap,
                     val description: String,
                     private val childContent: Boolean,
                     val teasers: List<*>,
                     val isFamilyFriendly: Boolean,
                     private val trackingPiano: TrackingPiano?
) : TeaserTrackingBase() {

    /**
     * The id is private, so this label is the only way outside code can read it.
     */
    override fun getTrackingLabel(): String {
        return id
    }

}
