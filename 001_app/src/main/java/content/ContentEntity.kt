package content

import androidx.annotation.StyleRes

/** Which variant a piece of UI takes. */
object ContentEntity {
    /** A styled tooltip (PulsingTooltip.Factory.create) is the large one, an unstyled one is not. */
    fun isLarge(@StyleRes style: Int?): Boolean = style != null

    /** A list for a profile with an age (a child's profile) is drawn in Compose. */
    fun isComposeSection(age: Int?): Boolean = age != null
}
