/*
 * Passes one navigation event to the activity's nav controller in a suspending call, together with
 * the activity and its login custom-tab helper.
 */
package de.dradefen.dalletec.ui.main

import app.destinations.NavigationEvent
import app.res.handleNavCommand

internal class NavControllerSetupSuspend(
    private val activity: MainActivity,
    private val event: NavigationEvent,
) {
    suspend fun setup() {
        activity.navController.handleNavCommand(activity, activity.loginCustomTabHelper, event)
    }
}
