/*
 * Immutable pair of widget and teaser positions, compared and hashed on both fields so it works as
 * a map key or set element.
 */
package app.model.content;

public final class TeaserTrackingMetaData {

    private final int teaserIndex;

    private final int widgetIndex;

    /**
     * Note the argument order: widget index comes first, then teaser index.
     */
    public TeaserTrackingMetaData(int widgetIndex, int teaserIndex) {
        this.widgetIndex = widgetIndex;
        this.teaserIndex = teaserIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TeaserTrackingMetaData)) {
            return false;
        }
        TeaserTrackingMetaData teaserTrackingMetaData = (TeaserTrackingMetaData) obj;
        return this.widgetIndex == teaserTrackingMetaData.widgetIndex && this.teaserIndex == teaserTrackingMetaData.teaserIndex;
    }

    public final int getTeaserIndex() {
        return this.teaserIndex;
    }

    public final int getWidgetIndex() {
        return this.widgetIndex;
    }

    @Override
    public int hashCode() {
        // Example: widgetIndex 2 and teaserIndex 5 give 2*31+5 = 67, and equal objects always get
        // the same hash.
        return (this.widgetIndex * 31) + this.teaserIndex;
    }

    @Override
    public String toString() {
        return "TeaserTrackingMetaData(widgetIndex=" + this.widgetIndex + ", teaserIndex=" + this.teaserIndex + ')';
    }
}
