package app.model.region

import app.model.content.TeaserTrackingBase

class TeaserSection(
    private val id: String,
    val title: String,
    private val subtitle: String?,
    val items: List<ZdfSearchElement>?,
    val teasers: List<TeaserElement>,
    val isEnabled: Boolean
) : TeaserTrackingBase() {
    /**
     * The id, not the displayed title, is the tracking label.
     */
    override fun getTrackingLabel(): String = id
}
