/*
 * Spans an element between the parent's start and end. Vertically it sits between the parent's top
 * and the given reference's bottom, centered there when smaller.
 */
package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomToReferenceConstraint(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(reference.bottom)
            top.linkTo(parent.top)
        }
    }
}
