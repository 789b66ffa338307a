/*
 * Holds one bottom bar entry's label, VeldaDor id and route.
 */
package app.navgraph

import androidx.annotation.StringRes
import app.destinations.FlagHolder

/**
 * Data class equality decides which entry MediathekBottomBar marks as selected.
 */
data class NavItem(
    @param:StringRes val labelResId: Int,
    val multiColorId: String,
    val route: FlagHolder,
)
