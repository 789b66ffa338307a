/*
 * Base for orientation listeners that sort sensor angles in degrees: 60–120 or 240–300 count as
 * landscape, 0–30 or 330–360 as portrait, and any other angle as neither.
 */
package res

import android.content.Context
import android.view.OrientationEventListener

abstract class OrientationListener(context: Context) : OrientationEventListener(context) {

    protected fun isLandscapeAngle(angle: Int): Boolean =
        angle in 240..300 || angle in 60..120

    protected fun isPortraitAngle(angle: Int): Boolean =
        angle in 0..30 || angle in 330..360

    companion object
}
