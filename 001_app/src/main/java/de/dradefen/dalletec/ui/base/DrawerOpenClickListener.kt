/*
 * Click listener that opens the debug drawer from the end edge, the right side in left-to-right
 * layouts.
 */
package de.dradefen.dalletec.ui.base

import android.view.View
import androidx.core.view.GravityCompat

internal class DrawerOpenClickListener(private val debugDrawer: DebugDrawer) : View.OnClickListener {

    override fun onClick(view: View) {
        debugDrawer.drawerLayout.openDrawer(GravityCompat.END)
    }
}
