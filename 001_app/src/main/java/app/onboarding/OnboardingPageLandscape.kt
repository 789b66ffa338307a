/*
 * Lays out the landscape onboarding page in a ConstraintLayout: a full-width wave image at the
 * top, a centred logo over it, a device image tied to the wave's bottom, a scrollable two-column
 * text block, and a button row pinned to the bottom. The wave's rendered height is only known
 * after layout, so it is stored in remembered state and read back to offset the device image. The
 * caller's primaryAction and secondaryAction pass straight through to the login and later buttons.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.onboarding2.OnboardingImage
import app.onboarding2.OnboardingLaterButton
import app.onboarding2.OnboardingLoginButton
import app.onboarding2.OnboardingArdLogoImage
import app.onboarding2.OnboardingTitleText
import app.onboarding2.OnboardingWaveImage
import app.onboarding2.ScreenClass
import app.onboarding2.renderCheckList
import res.AppColors
import ui.scroll.fadingEdges
import ui.scroll.verticalScrollWithScrollbar

/**
 * Puts the later button first and the login button second in a start-aligned row, with a 16dp gap
 * between them; secondaryAction goes to the later button and primaryAction to the login button.
 */
@Composable
internal fun OnboardingLandscapeButtons(
    modifier: Modifier = Modifier,
    primaryAction: () -> Unit = {},
    secondaryAction: () -> Unit = {},
) {
    Row(
        modifier =
            modifier
                .padding(top = 20.dp, bottom = 54.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // One shared PaddingValues gives both buttons the same inner padding.
        val buttonPadding = PaddingValues(horizontal = 24.dp, vertical = 14.5.dp)

        OnboardingLaterButton(
            modifier = Modifier.padding(end = 16.dp),
            contentPadding = buttonPadding,
        ) { secondaryAction() }

        OnboardingLoginButton(
            contentPadding = buttonPadding,
        ) { primaryAction() }
    }
}

@Composable
internal fun OnboardingLandscapeTextContent(modifier: Modifier = Modifier) {
    // One scroll state drives both the scrolling and the fading edges
    val scrollState = rememberScrollState()
    // Width is 78% of what the caller allows. fillMaxHeight and the 80dp top padding come before
    // the scroll modifier, so they size the visible viewport and the scroll works on the content
    // inside it. The fading edges read the same scroll state.
    Column(
        modifier =
            modifier
                .fillMaxWidth(0.78f)
                .fillMaxHeight()
                .padding(top = 80.dp)
                .verticalScrollWithScrollbar(scrollState)
                .fadingEdges(scrollState, topEdgeHeight = 4.dp, bottomEdgeHeight = 4.dp),
        verticalArrangement = Arrangement.Center, // Center content vertically
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both boxes have weight 1f, so the row is split into equal halves. The title's 40dp
            // end padding is taken from inside its own half and leaves a gap before the checklist.
            Box(
                modifier = Modifier.weight(1f).padding(end = 40.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                OnboardingTitleText()
            }

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                renderCheckList(Modifier, true, true)
            }
        }
    }
}

@Composable
fun OnboardingPageLandscape(
    primaryAction: () -> Unit = {},
    secondaryAction: () -> Unit = {},
) {
    // Built once and used as the ConstraintLayout's modifier, so the whole page fills the screen
    // with the colorLi background.
    val background =
        Modifier
            .fillMaxSize()
            .background(colorResource(AppColors.colorLi))

    ConstraintLayout(
        modifier = background,
    ) {
        // These references let the composables below link to each other's edges, for example the
        // content to deviceImage and to buttons.
        val (wave, logo, deviceImage, content, buttons) = createRefs()

        // State to track the actual height of the wave image
        var waveImageHeightDp by remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current

        // Wave background - spans full width at top
        OnboardingWaveImage(
            modifier =
                Modifier
                    .constrainAs(wave) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        // Get the actual rendered height of the wave image
                        waveImageHeightDp = with(density) { coordinates.size.height.toDp() }
                    },
            screenClass = ScreenClass.TABLET_LANDSCAPE,
        )

        // Logo - top, centered horizontally
        OnboardingArdLogoImage(
            modifier =
                Modifier
                    .fillMaxWidth(0.09f)
                    .padding(18.dp)
                    .constrainAs(logo) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
        )

        // Device image - ends at the bottom of the wave, shifted down
        OnboardingImage(
            modifier =
                Modifier
                    .constrainAs(deviceImage) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // With the top linked to the parent's top and the bottom linked to the
                        // wave's bottom, the image is placed between those edges at the default
                        // bias. The later offset moves the drawn image without changing this
                        // constraint box.
                        bottom.linkTo(wave.bottom)
                    }.fillMaxWidth(0.45f)
                    .offset(y = (waveImageHeightDp.value * 0.25f).dp) // Push down by 25% of the wave height
                    .padding(end = 20.dp),
        )

        // Main content - positioned between device image and buttons
        OnboardingLandscapeTextContent(
            modifier =
                Modifier.constrainAs(content) {
                    // The content's top follows the device image's unshifted bottom, so the offset
                    // image may reach into the content area. fillToConstraints stretches the
                    // content's height to the space between the image and the buttons.
                    top.linkTo(deviceImage.bottom)
                    bottom.linkTo(buttons.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                },
        )

        // Button container - anchored to bottom
        OnboardingLandscapeButtons(
            modifier =
                Modifier.constrainAs(buttons) {
                    // Only start and bottom are linked, so the row keeps its natural width and
                    // begins at the text column's left edge.
                    start.linkTo(content.start) // Align with content
                    bottom.linkTo(parent.bottom)
                },
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
        )
    }
}
