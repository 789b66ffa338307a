package app.image;

/**
 * Represents a specific color space for images
 */
public enum ColorSpace {
    /**
     * SRGB is declared first, so its ordinal is 0.
     */
    SRGB,
    DISPLAY_P3,
}
