package de.dradefen.dalletec.cast.controller

import F0.a_2

import android.view.Menu

import res.Menus
import app.res.ViewIds

class ArdExpandedControllerActivity : a_2() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // super runs first, and the menu is then inflated into the same Menu.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(Menus.expandedController, menu)
        com.google.android.gms.cast.framework.a_2.a(this, menu, ViewIds.mediaRouteMenuItem)
        // Returns true whatever super returned, so the menu is always shown.
        return true
    }
}
