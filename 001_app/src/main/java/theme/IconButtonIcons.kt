/*
 * Two composable lambdas that draw Material filled icons, ready to pass as a button's icon slot.
 */
package theme

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/** The icons of the display-list header buttons. */
object IconButtonIcons {
    /**
     * No content description, so the hosting button must supply the label.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
    val closeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }
}
