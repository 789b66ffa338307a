/*
 * Alpha levels are 1.0 for normal content and 0.4 for disabled content and text selection.
 */
package ui.theme

data class AlphaValues(
    val normal: Float = 1.0f,
    val disabled: Float = 0.4f,
    val textSelection: Float = 0.4f
)
