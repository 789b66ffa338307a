package app.metrics

/**
 * Creates a new Size3 object from pixel ints.
 */
fun fromPixels(width: Int, height: Int): Size3 {
    // Each dimension passes through Sizes.validatePx before it is wrapped in pixels.
    return Size3(
        width = Size2.Pixels.box(
            Sizes.validatePx(width)
        ),
        height = Size2.Pixels.box(
            Sizes.validatePx(height)
        ),
    )
}

/**
 * Returns true if a size is undefined.
 */
fun isUndefined(size: Size3): Boolean {
    // Compares by value through Size3.equals, not by identity.
    return size == Size3.undefined
}
