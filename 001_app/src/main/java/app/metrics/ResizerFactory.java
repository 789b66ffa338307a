/*
 * Builds a Resizer by wrapping the given Dimensions in a DimensionsResizer.
 */
package app.metrics;

public abstract class ResizerFactory {
    public static final Resizer create(Dimensions dimensions) {
        return new DimensionsResizer(dimensions);
    }
}
