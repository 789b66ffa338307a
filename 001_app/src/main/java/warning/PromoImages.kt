package warning

import de.dradefen.dalletec.R

/** The picture of the child-content warnings, in each of their layouts. */
object PromoImages {
    val syneTixImage = R.drawable.child_warning
    val compactImage = R.drawable.child_warning
    val expandedImage = R.drawable.child_warning
}
