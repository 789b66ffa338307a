/*
 * Checks that a pixel size is positive by delegating to Size2.Pixels.requirePositive.
 */
package app.metrics;

public abstract class Sizes {
    public static final int validatePx(int px) {
        return Size2.Pixels.requirePositive(px);
    }
}
