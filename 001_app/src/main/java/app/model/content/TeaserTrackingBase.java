/*
 * Holds the widget and teaser positions plus a metadata object used for tracking, each as a
 * nullable field with a plain getter and setter; subclasses supply only the tracking label.
 */
package app.model.content;

public abstract class TeaserTrackingBase {

    private Integer teaserIndex;

    /**
     * Stored separately from the two index fields, and nothing here keeps it in step with them.
     */
    private TeaserTrackingMetaData trackingData;

    private Integer widgetIndex;

    public abstract String getTrackingLabel();

    public Integer getTeaserIndex() {
        return this.teaserIndex;
    }

    public TeaserTrackingMetaData getTrackingData() {
        return this.trackingData;
    }

    public Integer getWidgetIndex() {
        return this.widgetIndex;
    }

    public void setTeaserIndex(Integer num) {
        this.teaserIndex = num;
    }

    public void setTrackingData(TeaserTrackingMetaData teaserTrackingMetaData) {
        this.trackingData = teaserTrackingMetaData;
    }

    public void setWidgetIndex(Integer num) {
        this.widgetIndex = num;
    }
}
