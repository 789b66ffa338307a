package app.ui.pager

import androidx.compose.ui.graphics.Color

/**
 * Colors of a pager indicator.
 *
 * @param activeColor the color of the active dot
 */
class PagerIndicatorColors(activeColor: Color) {
    /** Active dot color. */
    val activeColor: Color = activeColor
    
    /** Inactive dot color. */
    val inactiveColor: Color = activeColor.copy(alpha = .4f)
    
    /**
     * Only activeColor is compared. inactiveColor is always activeColor with alpha set to 0.4, so
     * equal active colors imply equal inactive ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerIndicatorColors) return false
        if (activeColor != other.activeColor) return false
        return true
    }
    
    override fun hashCode(): Int {
        return activeColor.hashCode()
    }
    
    override fun toString(): String {
        return "PagerIndicatorColors(activeColor=$activeColor)"
    }
}
