package designsystem.foundation

/** The image formats of teasers, with their width to height ratio. */
enum class AspectRatio(val ratio: Float) {
    SQUARE(1f),
    PORTRAIT(2f / 3f),
    WIDESCREEN(16f / 9f),
    ULTRA_WIDE(21f / 9f),
}
