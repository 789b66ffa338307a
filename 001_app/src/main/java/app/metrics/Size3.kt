package app.metrics

/**
 * The Size class identifies a multi-dimensional size.
 *
 * @param width the horizontal dimension
 * @param height the vertical dimension
 */
class Size3(
    val width: Size2,
    val height: Size2,
) {
    /**
     * The field is exposed as a static for Java callers; isUndefined compares against it by value.
     */
    companion object {
        @JvmField
        val undefined = Size3(
            Size2.Undefined.INSTANCE,
            Size2.Undefined.INSTANCE,
        )
    }

    /**
     * Equality uses both dimensions, so any Size3 built from two undefined Size2 values matches
     * undefined.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        if (other !is Size3) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString() = "Size(width=$width, height=$height)"
}
