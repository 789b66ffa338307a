/*
 * Renders a show teaser's body in a column: the title passed in, followed by the model's channel
 * name in the tile's info typography and accent color.
 */
package teasers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.adaptive.AdaptiveText
import app.designsystem.getTypographyValue
import app.theme4.TileDefaults
import designsystem.ColorTokens
import designsystem.currentGap
import ui.model.EmptyTeaserModel

internal class ShowTeaserInfoContent(private val title: AdaptiveText, private val model: EmptyTeaserModel) {
    @Composable
    fun ColumnScope.content() {
        titleEntry(title, Modifier.fillMaxWidth(), 1)

        // Without a channel name the method returns before the spacer, so the title stands alone
        // with no trailing gap.
        val channelName = model.channelName ?: return

        Spacer(Modifier.height(currentGap(TileDefaults.extraSmallSize)))

        val textStyle = TileDefaults.info02Style.getTypographyValue()
        val textColor = ColorTokens.resolve(TileDefaults.accent02Alias)
        Text(text = channelName, modifier = Modifier.fillMaxWidth(), style = textStyle, color = textColor)
    }
}
