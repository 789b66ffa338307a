/*
 * Gives 24dp top padding plus 24dp on both sides at zero degrees, only the start side when
 * negative, and only the end side when positive.
 */
package designsystem.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object SafeAreaPaddings {
    fun paddingFor(degrees: Float): PaddingValues {
        return when {
            degrees == 0f -> PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp)
            degrees < 0f -> PaddingValues(start = 24.dp, top = 24.dp)
            else -> PaddingValues(top = 24.dp, end = 24.dp)
        }
    }
}
