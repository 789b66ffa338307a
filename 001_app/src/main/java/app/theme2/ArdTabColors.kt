/*
 * Holds container, label and border colors for the normal, selected, focused and pressed states,
 * and picks one for a given state. Container and label colors depend only on selection, while the
 * border also weighs focus and press. Focused and pressed colors default to Color.Unspecified,
 * which the border lookup returns for those states unless a value was supplied. Equality and
 * hashing cover all twelve colors.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Normal and selected colors are required; the six focused and pressed ones are optional.
 */
class ArdTabColors(
    val containerColor: Color,
    val labelColor: Color,
    val borderColor: Color,

    val selectedContainerColor: Color,
    val selectedLabelColor: Color,
    val selectedBorderColor: Color,

    val focusedContainerColor: Color = Color.Unspecified,
    val focusedLabelColor: Color = Color.Unspecified,
    val focusedBorderColor: Color = Color.Unspecified,

    val pressedContainerColor: Color = Color.Unspecified,
    val pressedLabelColor: Color = Color.Unspecified,
    val pressedBorderColor: Color = Color.Unspecified,
) {

    /**
     * The result depends on selection alone; there is no focused or pressed variant for the
     * container.
     */
    fun resolveContainerColor(
        selected: Boolean,
    ): Color =
        if (selected) {
            selectedContainerColor
        } else {
            containerColor
        }

    fun resolveLabelColor(
        selected: Boolean,
    ): Color =
        if (selected) {
            selectedLabelColor
        } else {
            labelColor
        }

    /**
     * Checks the states in a fixed order, selected, then focused, then pressed, so the first true
     * flag wins. For example, selected and pressed together yield selectedBorderColor.
     */
    fun resolveBorderColor(
        selected: Boolean,
        focused: Boolean = false,
        pressed: Boolean = false,
    ): Color =
        when {
            selected -> selectedBorderColor
            // This branch is only consulted when not selected, so focus never overrides the
            // selected border.
            focused -> focusedBorderColor
            pressed -> pressedBorderColor
            else -> borderColor
        }

    /**
     * Compares every color field pairwise and stops at the first difference.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        if (other !is ArdTabColors) return false

        if (containerColor != other.containerColor) return false
        if (labelColor != other.labelColor) return false
        if (borderColor != other.borderColor) return false

        if (selectedContainerColor != other.selectedContainerColor) return false
        if (selectedLabelColor != other.selectedLabelColor) return false
        if (selectedBorderColor != other.selectedBorderColor) return false

        if (focusedContainerColor != other.focusedContainerColor) return false
        if (focusedLabelColor != other.focusedLabelColor) return false
        if (focusedBorderColor != other.focusedBorderColor) return false

        if (pressedContainerColor != other.pressedContainerColor) return false
        if (pressedLabelColor != other.pressedLabelColor) return false
        if (pressedBorderColor != other.pressedBorderColor) return false

        return true
    }

    /**
     * Folds the twelve color hashes in field order with the multiplier 31. These are the same
     * fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()

        result = 31 * result + labelColor.hashCode()
        result = 31 * result + borderColor.hashCode()

        result = 31 * result + selectedContainerColor.hashCode()
        result = 31 * result + selectedLabelColor.hashCode()
        result = 31 * result + selectedBorderColor.hashCode()

        result = 31 * result + focusedContainerColor.hashCode()
        result = 31 * result + focusedLabelColor.hashCode()
        result = 31 * result + focusedBorderColor.hashCode()

        result = 31 * result + pressedContainerColor.hashCode()
        result = 31 * result + pressedLabelColor.hashCode()
        result = 31 * result + pressedBorderColor.hashCode()

        return result
    }

    /**
     * Prints all twelve colors by name in declaration order.
     */
    override fun toString(): String {
        return "ArdTabColors(" +
                "containerColor=$containerColor, " +
                "labelColor=$labelColor, " +
                "borderColor=$borderColor, " +
                "selectedContainerColor=$selectedContainerColor, " +
                "selectedLabelColor=$selectedLabelColor, " +
                "selectedBorderColor=$selectedBorderColor, " +
                "focusedContainerColor=$focusedContainerColor, " +
                "focusedLabelColor=$focusedLabelColor, " +
                "focusedBorderColor=$focusedBorderColor, " +
                "pressedContainerColor=$pressedContainerColor, " +
                "pressedLabelColor=$pressedLabelColor, " +
                "pressedBorderColor=$pressedBorderColor" +
                ")"
    }
}
