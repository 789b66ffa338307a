/*
 * Round-trips a SeriesNavTargetType season target through the NavType registered in
 * SeriesNavArgs.typeMap. It goes once as a route string value and once through a Bundle, and each
 * time must come back equal.
 */
package de.dradefen.dalletec.ui.series

import android.os.Bundle
import androidx.navigation.NavType
import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeriesNavArgsTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun seasonTargetSurvivesTheRouteStringAndTheBundle() {
        // The map's values are not typed per key, so the unchecked cast is needed to call the
        // typed methods.
        val type = SeriesNavArgs.typeMap[typeOf<SeriesNavTargetType>()] as NavType<SeriesNavTargetType>
        val target = SeriesNavTargetType.ForSeason("Y3JpZDovL3Nlcmll", isSingle = false, seasonTitle = "Staffel 2/3", preselectedSeasonNumber = "2")

        val encoded = type.serializeAsValue(target)
        // The season title contains "/". The encoded value must not contain one, so the route's
        // path segments stay intact.
        assertFalse(encoded.contains("/"))
        assertEquals(target, type.parseValue(encoded))

        val bundle = Bundle()
        type.put(bundle, "target", target)
        assertEquals(target, type.get(bundle, "target"))
    }
}
