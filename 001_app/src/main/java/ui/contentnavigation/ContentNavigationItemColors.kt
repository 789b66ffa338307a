/*
 * Bundles the nine colors a content navigation item needs and gives them value semantics. equals,
 * hashCode and toString are written by hand over the same nine fields, so two instances built from
 * equal colors compare equal and hash alike. Only the three default-state colors are required; the
 * focused and pressed colors default to Color.Unspecified.
 */
package ui.contentnavigation

import androidx.compose.ui.graphics.Color

/**
 * Colors of a content navigation item in its default, focused and pressed states.
 *
 * @param containerColor the color of the container slot
 * @param labelColor the color of the label slot
 * @param borderColor the color of the border slot
 */
class ContentNavigationItemColors(
    val containerColor: Color,
    val labelColor: Color,
    val borderColor: Color,
    val focusedContainerColor: Color = Color.Unspecified,
    val focusedLabelColor: Color = Color.Unspecified,
    val focusedBorderColor: Color = Color.Unspecified,
    val pressedContainerColor: Color = Color.Unspecified,
    val pressedLabelColor: Color = Color.Unspecified,
    val pressedBorderColor: Color = Color.Unspecified
) {
    /**
     * Two instances are equal only when all nine colors match, and the check stops at the first
     * field that differs. Null or any object of another type is unequal. A new field must be added
     * here and in hashCode together, or equal objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentNavigationItemColors) return false

        if (containerColor != other.containerColor) return false
        if (labelColor != other.labelColor) return false
        if (borderColor != other.borderColor) return false
        if (focusedContainerColor != other.focusedContainerColor) return false
        if (focusedLabelColor != other.focusedLabelColor) return false
        if (focusedBorderColor != other.focusedBorderColor) return false
        if (pressedContainerColor != other.pressedContainerColor) return false
        if (pressedLabelColor != other.pressedLabelColor) return false
        if (pressedBorderColor != other.pressedBorderColor) return false

        return true
    }

    /**
     * Folds the nine colors in the same order that equals compares them, multiplying the running
     * value by 31 before adding each hash. With three colors hashing to a, b and c, the result
     * would be (a*31 + b)*31 + c. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + focusedContainerColor.hashCode()
        result = 31 * result + focusedLabelColor.hashCode()
        result = 31 * result + focusedBorderColor.hashCode()
        result = 31 * result + pressedContainerColor.hashCode()
        result = 31 * result + pressedLabelColor.hashCode()
        result = 31 * result + pressedBorderColor.hashCode()
        return result
    }

    /**
     * Prints all nine colors as name=value pairs in declaration order, wrapped in
     * ContentNavigationItemColors(...), matching the fields that equals compares.
     */
    override fun toString(): String {
        return "ContentNavigationItemColors(" +
                "containerColor=$containerColor, " +
                "labelColor=$labelColor, " +
                "borderColor=$borderColor, " +
                "focusedContainerColor=$focusedContainerColor, " +
                "focusedLabelColor=$focusedLabelColor, " +
                "focusedBorderColor=$focusedBorderColor, " +
                "pressedContainerColor=$pressedContainerColor, " +
                "pressedLabelColor=$pressedLabelColor, " +
                "pressedBorderColor=$pressedBorderColor)"
    }
}
