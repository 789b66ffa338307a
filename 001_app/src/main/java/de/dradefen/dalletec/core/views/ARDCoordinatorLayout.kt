/*
 * A CoordinatorLayout that, when fitsSystemWindows is set, turns the top system inset into top
 * padding instead of passing the insets on to its children.
 */
package de.dradefen.dalletec.core.views

import android.content.Context
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class ARDCoordinatorLayout : CoordinatorLayout {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        if (ViewCompat.getFitsSystemWindows(this)) {
            // Only the top padding changes; the other three sides keep their values. Consuming the
            // insets stops them from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                this.setPadding(paddingLeft, insets.systemWindowInsetTop, paddingRight, paddingBottom)
                insets.consumeSystemWindowInsets()
            }
        }
    }
}
