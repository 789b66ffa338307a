/*
 * Applies the same top, start and end parent links as TopStartEndConstraint, centering an element
 * at the top.
 */
package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartEndLinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
