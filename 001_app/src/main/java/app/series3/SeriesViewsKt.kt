/*
 * Renders the series screen's tab row and its header. The tab row scrolls itself to whichever
 * index is selected. The header feeds a SeriesModel and an optional VideoModel through
 * TeaserFactory and ImageUrlResolver into a ShowStage, then shows an optional summary that can
 * collapse. The summary's expanded flag survives recreation through rememberSaveable. Its overflow
 * flag is only remembered and is recomputed from each text layout.
 */
package app.series3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.actions.Buttons as ArdButtons
import app.button.ActionStyle
import app.adaptive.AdaptiveText
import app.data3.findChannel
import app.designsystem.getTypographyValue
import app.lint.ImageUrlResolver
import app.lint.TeaserFactory
import app.model.playlist.VideoModel
import app.resources.ids.ResourceIds
import app.series.SeriesModel
import app.ui.infoblock.DesignTokens
import designsystem.foundation.AspectRatio
import designsystem.ButtonIcons
import designsystem.ColorTokens
import designsystem.foundation.WindowSizeClassHelper
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import tabs.AppTab
import tabs.AppTabRow
import teasers.ShowStage

@Composable
fun SeriesTabs(onTabSelected: (index: Int, tab: String) -> Unit, tabs: List<String>, selectedIndex: Int) {
  // An index of -1 emits no tab row at all.
  if (selectedIndex== -1) return
  // Seeding the list state with selectedIndex makes the first composition start at that tab; the
  // LaunchedEffect, keyed on the index, animates later changes.
  val listState: LazyListState = rememberLazyListState(selectedIndex)
  LaunchedEffect(selectedIndex) {
    listState.animateScrollToItem(selectedIndex)
  }
  val windowSizeClass = WindowSizeClassHelper.currentWindowSizeClass()
  val isCompact = WindowSizeClassHelper.isCompact(windowSizeClass)
  AppTabRow(
    items = tabs,
    contentPadding = PaddingValues(horizontal = if (isCompact) 8.dp else 16.dp),
    state = listState,
  ) { tab ->
    val index = tabs.indexOf(tab)
    // The index comes from indexOf, so with duplicate labels every copy resolves to the first
    // position.
    AppTab(selected = selectedIndex == index, onClick = { onTabSelected(index, tab) }, label = tab)
  }
}

@Composable
fun SeriesHeader(
  teaserFactory: TeaserFactory,
  seriesModel: SeriesModel,
  videoModel: VideoModel?,
  isFavorite: Boolean,
  onFavoriteClick: () -> Unit,
  onShareClick: () -> Unit,
  onNotificationClick: () -> Unit
) {
  // Kept saveable so the expand or collapse choice persists across configuration changes.
  val isExpandedState = rememberSaveable { mutableStateOf(false) }
  val images = seriesModel.images
  // An empty image map means the header renders nothing, including the summary.
  if (images.keys.isEmpty()) return
  val windowWidth = LocalWindowInfo.current.containerSize.width
  // Captures the images and the current window width, so ShowStage can ask for a URL per aspect
  // ratio through the function reference.
  fun imageUrlProducer(aspectRatio: AspectRatio): String = ImageUrlResolver.getImageUrl(images, aspectRatio, windowWidth)

  val adaptiveText: AdaptiveText = teaserFactory.toImageRequest(seriesModel)
  val modifier = Modifier.fillMaxWidth()
  // The duration is read as seconds and stays null when there is no video.
  val videoDuration: Duration? = videoModel?.duration?.toDuration(DurationUnit.SECONDS)

  val labels = teaserFactory.getLabels(videoModel)
  val subtitle = videoModel?.longTitle
  val channelName = seriesModel.channelId.findChannel()?.name
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    ShowStage(
      imageUrlProvider = ::imageUrlProducer,
      data = adaptiveText,
      isFavorite = isFavorite,
      onFavoriteClick = onFavoriteClick,
      onShareClick = onShareClick,
      onNotificationClick = onNotificationClick,
      modifier = modifier,
      headline = subtitle,
      duration = videoDuration,
      channel = channelName,
      labels = labels,
    )

    // A null or blank summary skips the text, the toggle button and the trailing spacer.
    val desc = seriesModel.summary.takeUnless { it.isNullOrBlank() }
    if (desc != null) {
      val hasOverflowState = remember { mutableStateOf(false) }

      val windowSizeClassWrapper = WindowSizeClassHelper.currentWindowSizeClass()
      val isCompactWindow = WindowSizeClassHelper.isCompact(windowSizeClassWrapper)
      // The summary spans full width on compact windows, 75% on medium and 66% otherwise.
      val leadingWidth =
        if (isCompactWindow) 1f
        else {
          val isMediumWindow = WindowSizeClassHelper.isMedium(windowSizeClassWrapper)
          if (isMediumWindow) 0.75f else 0.66f
        }

      // The first layout allows 5 lines. If the text overflows them, it collapses to 3 lines with
      // a toggle, and expanding lifts the limit. Text that fits, such as 4 lines, stays at 5 with
      // no toggle. onTextLayout keeps the flag true while expanded because an unlimited layout
      // reports no overflow, which would otherwise hide the collapse button.
      Text(
        text = desc,
        modifier = Modifier.fillMaxWidth(leadingWidth).padding(horizontal = 16.dp, vertical = 8.dp),
        color = ColorTokens.toColor(DesignTokens.getDefaultTextColor()),
        overflow = TextOverflow.Ellipsis,
        maxLines = if (!hasOverflowState.value) 5 else {
          if (isExpandedState.value) Integer.MAX_VALUE else 3
        },
        onTextLayout = { textLayoutResult -> hasOverflowState.value = isExpandedState.value || textLayoutResult.hasVisualOverflow },
        style = getTypographyValue(DesignTokens.getBody02Style())
      )
      // The button flips the saved expanded state, and its label and icon follow that state.
      if (hasOverflowState.value) {
        ArdButtons.textButton(
          onClick = { isExpandedState.value = !isExpandedState.value },
          text = stringResource(if (isExpandedState.value) ResourceIds.show_less else ResourceIds.show_more),
          style = ActionStyle.ImageIconConfiguration(if (isExpandedState.value) ButtonIcons.collapse else ButtonIcons.expand)
        )
      }
      Spacer(modifier = Modifier.height(16.dp))
    }
  }
}
