/*
 * Holds the four colors of a bottom bar item and picks the icon or label color by selection state;
 * equality and hashing cover all four colors, so instances built from the same colors compare
 * equal and can serve as keys.
 */
package app.bottombar

import androidx.compose.ui.graphics.Color

class BottomBarItemColors(
    private val iconColor: Color,
    private val labelColor: Color,
    private val selectedIconColor: Color,
    private val selectedLabelColor: Color
) {

    fun getIconColor() = iconColor

    fun getSelectedIconColor() = selectedIconColor

    /**
     * A true selected returns selectedIconColor and false returns iconColor; getLabelColorFor
     * makes the same choice for the label pair.
     */
    fun getIconColorFor(selected: Boolean) = if (selected) selectedIconColor else iconColor

    fun getLabelColorFor(selected: Boolean) = if (selected) selectedLabelColor else labelColor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomBarItemColors) return false

        if (iconColor != other.iconColor) return false
        if (labelColor != other.labelColor) return false
        if (selectedIconColor != other.selectedIconColor) return false
        if (selectedLabelColor != other.selectedLabelColor) return false

        return true
    }

    /**
     * Combines the four hashes with factor 31 in the same field order that equals compares.
     */
    override fun hashCode(): Int {
        var result = iconColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + selectedIconColor.hashCode()
        result = 31 * result + selectedLabelColor.hashCode()
        return result
    }

    override fun toString(): String =
        "BottomBarItemColors(iconColor=$iconColor, labelColor=$labelColor" +
                ", selectedIconColor=$selectedIconColor, selectedLabelColor=$selectedLabelColor)"

}
