/*
 * Supplies views keyed by transition name for FragmentStack's shared element pops.
 */
package de.fennevik.core.common.navigation

import android.view.View

interface SharedElementHost {

    fun getSharedElements(): Map<String, View>
}
