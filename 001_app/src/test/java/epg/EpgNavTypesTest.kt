package epg

import android.os.Bundle
import androidx.navigation.NavType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.reflect.typeOf

/** The guide's route argument (a deep link opens the guide at a channel and day) survives the route string and the bundle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpgNavTypesTest {

    @Suppress("UNCHECKED_CAST")
    private val navType = EpgNavTypes.typeMap.getValue(typeOf<EpgNavTargetType>()) as NavType<EpgNavTargetType>

    @Test
    fun channelTargetTravelsThroughRouteAndBundle() {
        val target = EpgNavTargetType.ForChannel("kika", 2)
        assertEquals(target, navType.parseValue(navType.serializeAsValue(target)))

        val bundle = Bundle()
        navType.put(bundle, "epgNavTargetType", EpgNavTargetType.ForTeaserId("kika-1"))
        assertEquals(EpgNavTargetType.ForTeaserId("kika-1"), navType[bundle, "epgNavTargetType"])
        assertEquals(null, navType[Bundle(), "epgNavTargetType"])
    }
}
