/*
 * Builds the portrait onboarding screen in a ConstraintLayout, with five parts: a full-width wave
 * image at the top, a logo, an illustration anchored to the wave, a scrollable text column and a
 * row of two action buttons at the bottom. After layout the wave's measured height is written into
 * shared state, and that value is read back to push the illustration down. The text column fills
 * the vertical gap between the illustration and the button row. The button row in turn takes its
 * width from the text column.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.onboarding2.OnboardingArdLogoImage
import app.onboarding2.OnboardingImage
import app.onboarding2.OnboardingLaterButton
import app.onboarding2.OnboardingLoginButton
import app.onboarding2.OnboardingTitleText
import app.onboarding2.OnboardingWaveImage
import app.onboarding2.ScreenClass
import app.onboarding2.renderCheckList
import res.AppColors
import ui.scroll.fadingEdges
import ui.scroll.verticalScrollWithScrollbar

@Composable
fun OnboardingPagePortrait(
    onFirstActionButtonClick: () -> Unit = {},
    onSecondActionButtonClick: () -> Unit = {},
    isTabletSize: Boolean = false
) {
    ConstraintLayout(Modifier.fillMaxSize().background(colorResource(AppColors.colorLi))) {
        // All references are created up front so a constraint can point at a sibling placed later,
        // as the text column does with the button row.
        val (wave, logo, ard, text, actionButtonsRow) = createRefs()
        val density = LocalDensity.current
        // Holds the wave's laid-out height in dp as written by WidthStateUpdater. It starts at
        // 0.dp, so the first pass draws the illustration unshifted until the layout callback
        // writes a value and triggers another pass.
        val waveImageWidth = remember { mutableStateOf(0.dp) }

        // remember(density) keeps one updater per density, so the positioning callback is not a
        // new object on every recomposition.
        OnboardingWaveImage(
            modifier = Modifier
                .constrainAs(wave, TopStartEndConstraint)
                .fillMaxWidth()
                .onGloballyPositioned(remember(density) { WidthStateUpdater(density, waveImageWidth) }),
            screenClass = if (isTabletSize) {
                ScreenClass.TABLET_PORTRAIT
            } else {
                ScreenClass.MOBILE_PORTRAIT
            }
        )

        // The logo width is a fraction of the layout width, 11% on tablets and 18% on phones, with
        // vertical padding applied inside that width.
        OnboardingArdLogoImage(
            modifier = Modifier
                .fillMaxWidth(if (isTabletSize) 0.11f else 0.18f)
                .padding(vertical = if (isTabletSize) 18.dp else 16.dp)
                .constrainAs(logo, TopStartEndLinkConstraint)
        )
        // Bottom-aligned to the wave and shifted down by a share of the wave's height; a 300dp
        // wave on a phone gives 300 × 0.19 = 57dp.
        OnboardingImage(
            modifier = Modifier
                .constrainAs(ard, remember(wave) { BottomToReferenceConstraint(wave) })
                .fillMaxWidth(if (isTabletSize) 0.75f else 0.82f)
                .offset(y = waveImageWidth.value * if (isTabletSize) 0.32f else 0.19f)
                .padding(end = 20.dp)
        )

        // Stretched between the illustration's bottom and the button row's top. The remember keys
        // recreate the constraint only when those references change.
        OnboardingPortraitTextContentColumn(
            modifier = Modifier
                .constrainAs(text, remember(ard, actionButtonsRow) { TopBelowReferenceConstraint(ard, actionButtonsRow) }),
            isTabletSize = isTabletSize
        )

        // Takes the text column's start and end and sits at the parent's bottom. Each axis links
        // one way only (row to text horizontally, text to row vertically), so neither axis loops.
        OnboardingPortraitButtonsRow(
            modifier = Modifier.constrainAs(actionButtonsRow, remember(text) { StartEndFillConstraint(text) }),
            isTabletSize = isTabletSize,
            onFirstActionButtonClick = onFirstActionButtonClick,
            onSecondActionButtonClick = onSecondActionButtonClick
        )
    }
}

/**
 * The top padding (156dp tablet, 80dp phone) comes out of the height the constraint provides.
 * Content taller than the remainder scrolls.
 */
@Composable
fun OnboardingPortraitTextContentColumn(modifier: Modifier = Modifier, isTabletSize: Boolean = false) {
    // One scroll state drives both the scrollbar scrolling and the 4dp faded edges, so the fades
    // follow the scroll position.
    val scroll = rememberScrollState()

    Column(
        modifier = modifier.fillMaxWidth(if (isTabletSize) 0.52f else 0.82f)
            .fillMaxHeight()
            .padding(top = if (isTabletSize) 156.dp else 80.dp)
            .verticalScrollWithScrollbar(scroll)
            .fadingEdges(scrollState = scroll, topEdgeHeight = 4.dp, bottomEdgeHeight = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        OnboardingTitleText(
            modifier = Modifier.padding(end = 6.dp, bottom = if (isTabletSize) 32.dp else 24.dp)
        )

        // The checklist uses its large variant on tablets.
        renderCheckList(
            Modifier.padding(end = 6.dp),
            isLarge = isTabletSize,
            false
        )
    }
}

/**
 * The later button is wired to the second callback and the login button to the first, both sharing
 * the same inner paddings.
 */
@Composable
fun OnboardingPortraitButtonsRow(
    modifier: Modifier = Modifier,
    isTabletSize: Boolean = false,
    onFirstActionButtonClick: () -> Unit = {},
    onSecondActionButtonClick: () -> Unit = {}
) {
    val buttonPaddings = if (isTabletSize) PaddingValues(horizontal = 38.dp, vertical = 14.5.dp) else
        PaddingValues(horizontal = 34.dp, vertical = 14.5.dp)

    // IntrinsicSize.Min makes the row as tall as its tallest button, so fillMaxHeight on each
    // gives both buttons equal height.
    Row(
        modifier = modifier
            .padding(vertical = if (isTabletSize) 56.dp else 40.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight with fill = false caps each button at half the row's free width without forcing
        // it to fill that share.
        OnboardingLaterButton(
            modifier = Modifier
                .padding(end = 16.dp)
                .fillMaxHeight()
                .weight(1f, fill = false),
            buttonPaddings,
            onSecondActionButtonClick
        )

        OnboardingLoginButton(
            modifier = Modifier
                .weight(1f, fill = false)
                .fillMaxHeight(),
            buttonPaddings,
            onFirstActionButtonClick
        )
    }
}
