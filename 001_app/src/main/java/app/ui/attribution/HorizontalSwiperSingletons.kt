/*
 * Builds a sample horizontal swiper. A Surface hosts a padded LazyColumn that calls
 * horizontalSwiper with a heading and four labels, and each item renders a teaser from one fixed
 * Candidate. The composable bodies live in private objects and are exposed as lambda values, so
 * the same lambda instances are reused on every composition. Control passes from surfaceLambda to
 * columnLambda and then to itemLambda.
 */
package app.ui.attribution

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adaptive.AdaptiveText
import designsystem.AppTheme
import designsystem.PlaybackHandler
import designsystem.currentGap
import kotlin.time.Duration.Companion.minutes
import teasers.model.TeaserUiModel.Candidate
import teasers.teaser

// Composable lambdas shared by the horizontal swiper template.
object HorizontalSwiperSingletons {
  val spacerLambda: @Composable LazyItemScope.() -> Unit = { HorizontalSwiperSpacerLambda.render() }
  private val gridSpacerLambda: @Composable LazyGridItemScope.() -> Unit = { HorizontalSwiperGridSpacerLambda.render() }
  /**
   * Both the index and the label are ignored, so every item shows the same teaser.
   */
  val itemLambda: @Composable LazyItemScope.(Int, String) -> Unit = { _, _ ->
    HorizontalSwiperItemLambda.render()
  }

  val columnLambda: @Composable () -> Unit = { HorizontalSwiperColumnLambda.render() }

  private val surfaceLambda: @Composable () -> Unit = { HorizontalSwiperSurfaceLambda.render() }
}

private object HorizontalSwiperColumnLambda {
  @Composable
  fun render() {
    LazyColumn(modifier = Modifier.padding(16.dp)) {
      // The four labels produce four items, each drawn by itemLambda.
      horizontalSwiper(heading = "Heading", items = listOf("Label", "Label", "Label", "Label"), itemContent = HorizontalSwiperSingletons.itemLambda)
    }
  }
}

private object HorizontalSwiperSurfaceLambda {
  @Composable
  fun render() {
    // The column lambda is passed as the content, so the list draws on this surface colour.
    Surface(color = PlaybackHandler.colors.surface, content = HorizontalSwiperSingletons.columnLambda)
  }
}

private object HorizontalSwiperItemLambda {
  @Composable
  fun render() {
    // The title gives three AdaptiveText variants of increasing length. The duration is 45 minutes
    // and onMore does nothing.
    val candidate =
      Candidate(
        tagLabels = listOf("UT", "AD"),
        infoLabels = listOf("Noch 7 Tage"),
        title = AdaptiveText("This is a short title", "This is a medium title for the teaser", "This a long title for the teaser which will go to a new line"),
        programName = "Sendung",
        channelName = "Sender",
        duration = 45.minutes,
        onMore = {},
      )
    teaser(onClick = {}, overlayShape = { "" }, model = candidate)
  }
}

private object HorizontalSwiperGridSpacerLambda {
  @Composable
  fun render() {
    // The gap is read from AppTheme.itemSpacing.currentGap() each time this composes.
    Spacer(modifier = Modifier.height(AppTheme.itemSpacing.currentGap()))
  }
}

private object HorizontalSwiperSpacerLambda {
  @Composable
  fun render() {
    // This uses the same gap source as the grid spacer, but it runs in a LazyItemScope.
    Spacer(modifier = Modifier.height(AppTheme.itemSpacing.currentGap()))
  }
}
