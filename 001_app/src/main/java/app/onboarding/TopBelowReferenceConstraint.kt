/*
 * Fills the vertical gap between the bottom of above and the top of below, centered across the
 * parent's width. fillToConstraints makes the height equal that gap.
 */
package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopBelowReferenceConstraint(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(above.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(below.top)
            height = Dimension.fillToConstraints
        }
    }
}
