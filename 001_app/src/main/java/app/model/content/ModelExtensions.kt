package app.model.content

// Stores the widget and teaser position used for tracking
fun TeaserTrackingBase.addSpacing(widgetIndex: Int, teaserIndex: Int) : TeaserTrackingBase{
    // Replaces any earlier tracking data and returns the receiver so calls can chain.
    trackingData = TeaserTrackingMetaData(widgetIndex, teaserIndex)
    return this
}
