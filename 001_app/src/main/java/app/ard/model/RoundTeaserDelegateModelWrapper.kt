package app.ard.model

import app.model.content.TeaserTrackingBase
import app.model.content.TeaserTrackingMetaData

/**
 * Wraps a teaser delegate model: label and indices are forwarded to the original model,
 * while the tracking data is kept by the wrapper itself.
 */
data class RoundTeaserDelegateModelWrapper(
    val originalDelegateModel: TeaserTrackingBase
) : TeaserTrackingBase() {
    /**
     * Equality and hashCode of this data class use only originalDelegateModel.
     */
    override fun getTrackingLabel(): String = originalDelegateModel.trackingLabel
    override fun getTeaserIndex(): Int? = originalDelegateModel.teaserIndex
    override fun setTeaserIndex(value: Int?) {
            originalDelegateModel.teaserIndex = value
        }

    /**
     * Copied once at construction. Later writes on the wrapper don't reach the original model, and
     * later changes on the original aren't seen here.
     */
    private var parent: TeaserTrackingMetaData? = originalDelegateModel.trackingData
    override fun getTrackingData(): TeaserTrackingMetaData? = parent
    override fun setTrackingData(value: TeaserTrackingMetaData?) {
            parent = value
        }

    override fun getWidgetIndex(): Int? = originalDelegateModel.widgetIndex
    override fun setWidgetIndex(value: Int?) {
            originalDelegateModel.widgetIndex = value
        }
}
