/*
 * Hides a view with GONE, which also removes it from layout.
 */
package app.ui.util

import android.view.View

fun View.hide() {
    this.visibility = View.GONE
}
