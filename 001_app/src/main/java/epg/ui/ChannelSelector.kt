/*
 * Renders a horizontally scrolling tab row of channel logos and reports taps by tab index. The
 * caller owns the selection: channelSelector takes the selected index, draws the indicator under
 * that tab, and passes each tab's index back through onTabSelected. channelTab wraps one tab.
 * channelImage resolves the channel for each id and picks its logo and its tint.
 */
package epg.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.data3.findChannel
import app.ard.model.Channel as ModelChannel
import app.channel3.channelStyle
import app.data3.ChannelRegistry
import ui.theme2.ThemeColors

@Composable
private fun channelImage(channelId: String, selected: Boolean) {
	// Ids that findChannel cannot resolve fall back to ChannelRegistry.defaultChannel, so every
	// tab still has a channel to draw.
	val channel: ModelChannel = remember(channelId) { channelId.findChannel() ?: ChannelRegistry.defaultChannel }
	// A non-zero endIndex is used as the logo resource, and zero falls through to iconRes. The
	// value is keyed only on channelId.
	val logoRes: Int = remember(channelId) { channel.channelStyle.endIndex.takeIf { it != 0 } ?: channel.channelStyle.iconRes }
	val logoName: String = remember(channelId) { channel.name }
	// Selected tabs tint the logo white and the others light gray, so the tint changes only when
	// the selection flips.
	val tintColor = remember(selected) { if (selected) Color.White else Color.LightGray }
	Image(
		painter = painterResource(logoRes),
		contentDescription = logoName,
		modifier = Modifier.height(40.dp).padding(horizontal = 16.dp),
		colorFilter = ColorFilter.tint(tintColor),
	)
}

@Composable
fun channelSelector(channelIds: List<String>, selectedTab: Int, onTabSelected: (Int) -> Unit) {
	ScrollableTabRow(
		selectedTabIndex = selectedTab,
		modifier = Modifier.padding(top = 0.dp).shadow(8.dp).zIndex(1f),
		containerColor = ThemeColors.highlight2,
		edgePadding = 16.dp,
		indicator = { tabPositions: List<TabPosition> ->
			Box(
				with(TabRowDefaults) {
					// selectedTab must be a valid index into channelIds, because tabPositions is
					// indexed with it directly.
					Modifier.height(4.dp)
						.tabIndicatorOffset(tabPositions[selectedTab])
				}
					.padding(horizontal = 2.dp)
					.background(ThemeColors.background),
			)
		},
		divider = {},
	) {
		// The tab index, not the id, goes back to the caller, so selectedTab and channelIds must
		// stay in the same order.
		channelIds.forEachIndexed { index: Int, id: String ->
			channelTab(id, index == selectedTab) { onTabSelected(index) }
		}
	}
}

@Composable
private fun channelTab(channelId: String, selected: Boolean, onClick: () -> Unit) {
	Tab(
		selected = selected,
		onClick = onClick,
		icon = { channelImage(channelId, selected) },
	)
}
