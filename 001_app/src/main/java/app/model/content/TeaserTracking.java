package app.model.content;

/**
 * Adds no members; subclasses still have to implement getTrackingLabel.
 */
public abstract class TeaserTracking extends TeaserTrackingBase {
}
