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
    override val trackingLabel: String
        get() = originalDelegateModel.trackingLabel
    override var teaserIndex: Int?
        get() = originalDelegateModel.teaserIndex
        set(value) {
            originalDelegateModel.teaserIndex = value
        }

    /**
     * Copied once at construction. Later writes on the wrapper don't reach the original model, and
     * later changes on the original aren't seen here.
     */
    private var parent: TeaserTrackingMetaData? = originalDelegateModel.trackingData
    override var trackingData: TeaserTrackingMetaData?
        get() = parent
        set(value) {
            parent = value
        }

    override var rowIndex: Int?
        get() = originalDelegateModel.rowIndex
        set(value) {
            originalDelegateModel.rowIndex = value
        }
}
