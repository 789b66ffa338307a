package region

import androidx.annotation.StyleRes
import designsystem.AppColorScheme
import designsystem.ButtonStyleStore

/** The colours of a tooltip: light for an unstyled tooltip, dark for a styled one. */
object RegionProviderHolder {
    fun colorsFor(@StyleRes style: Int?): ButtonStyleStore =
        ButtonStyleStore(if (style == null) AppColorScheme.Light else AppColorScheme.Dark)
}
