/*
 * Expanded cast controller screen that adds its own options menu and wires the cast route button
 * into that menu.
 */
package de.dradefen.dalletec.cast.controller

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

import android.view.Menu

import res.Menus
import app.res.ViewIds

class ArdExpandedControllerActivity : ExpandedControllerActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Base menu setup runs first; returning true shows the menu whatever super returned.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(Menus.expandedController, menu)
        CastButtonFactory.setUpMediaRouteButton(this, menu, ViewIds.mediaRouteMenuItem)
        return true
    }
}
