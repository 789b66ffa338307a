package app.model.content;

/**
 * Adds no members; subclasses still have to implement getTrackingLabel.
 */
public abstract class TeaserTracking extends TeaserTrackingBase {

    /** A teaser shown as a plain button (ButtonItemAdapter). */
    public abstract static class Content extends TeaserTracking {
    }
}
