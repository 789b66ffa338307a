/*
 * Builds the top app bar as one row: a left control, a center logo and a right search icon, all
 * wired to a ToolbarActionListener. EpgTopAppBar picks the left control from activeChannel and
 * profileDetails, looks up the logo in the channel registry, and delegates to the private image
 * buttons below. Each button only forwards its click to the listener. No state is kept here, and
 * scrolling follows the behavior the caller passes in.
 */
package epg.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.ui.base.ToolbarActionListener
import app.profiles.UserProfileEntity
import app.data3.ChannelRegistry.findChannel
import app.channel3.channelStyle
import res.DrawableRes
import res.StringResources
import teaser.presenter.TvStrings
import ui.theme2.Dimens
import ui.theme2.appBarBackground

/**
 * The left slot has a priority order. A non-null activeChannel shows a back arrow even when a
 * profile is loaded. Otherwise a loaded profile shows its remote picture, and with neither a local
 * profile icon appears.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
@Composable
internal fun EpgTopAppBar(
    profileDetails: UserProfileEntity?,
    activeChannel: String?,
    scrollBehavior: TopAppBarScrollBehavior,
    onToolbarActionListener: ToolbarActionListener,
) {
    // One white tint is shared by the back arrow, the profile icon and the logo. The remote
    // profile picture gets none, so it keeps its own colors.
    val colorFilter =
        ColorFilter.tint(
            color = Color.White,
        )
    // Falls back to the app logo when activeChannel is null, findChannel returns null, or the
    // style or its channelNumber is null. For example, a null channel gives DrawableRes.appLogo.
    // The result goes to painterResource, so it must be a drawable resource id.
    val channelLogo =
        activeChannel
            ?.let { findChannel(it) }
            ?.channelStyle
            ?.channelNumber ?: DrawableRes.appLogo
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // SpaceBetween with three children pins the left control to the start, the logo to
                // the middle and search to the end.
                when {
                    activeChannel != null -> {
                        BackButton(colorFilter, onToolbarActionListener)
                    }

                    profileDetails != null -> {
                        // Glide loads userPictureUrl clipped to a 28dp circle, the same size as
                        // the fallback ProfileButton. FillWidth scales the picture to that 28dp
                        // width.
                        GlideImage(
                            model = profileDetails.userPictureUrl,
                            contentDescription = stringResource(StringResources.profileLabel),
                            modifier =
                                Modifier
                                    .size(28.dp)
                                    .clip(CircleShape)
                                    .clickable { onToolbarActionListener.onProfileClick() },
                            contentScale = ContentScale.FillWidth,
                        )
                    }

                    else -> {
                        ProfileButton(colorFilter, onToolbarActionListener)
                    }
                }
                // The logo's height follows the app bar height from Dimens, so it fills the bar
                // vertically.
                Image(
                    painter = painterResource(channelLogo),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .height(Dimens.current.appBarHeight)
                            .clickable(enabled = false) {
                                onToolbarActionListener.onChannelClick()
                            },
                    colorFilter = colorFilter,
                )
                SearchButton { onToolbarActionListener.onSearchClick() }
            }
        },
        modifier =
            Modifier
                .padding(horizontal = Dimens.current.screenPadding)
                .zIndex(10f),
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = appBarBackground,
                scrolledContainerColor = appBarBackground,
            ),
        scrollBehavior = scrollBehavior,
    )
}

@Composable
private fun BackButton(
    colorFilter: ColorFilter,
    toolbarActionListener: ToolbarActionListener,
) {
    // At 20dp the back arrow is smaller than the 28dp profile control it replaces.
    Image(
        painter = painterResource(DrawableRes.backArrow),
        contentDescription = stringResource(TvStrings.backButtonLabel),
        modifier =
            Modifier
                .size(20.dp)
                .clickable { toolbarActionListener.onBackClick() },
        colorFilter = colorFilter,
    )
}

@Composable
private fun ProfileButton(
    colorFilter: ColorFilter,
    toolbarActionListener: ToolbarActionListener,
) {
    // A local placeholder is shown when no profile is loaded. Clicking it calls onProfileClick,
    // just like the remote picture.
    Image(
        painter = painterResource(DrawableRes.profileIcon),
        contentDescription = stringResource(StringResources.profileLabel),
        modifier =
            Modifier
                .size(28.dp)
                .clip(CircleShape)
                .clickable { toolbarActionListener.onProfileClick() },
        colorFilter = colorFilter,
    )
}

@Composable
private fun SearchButton(onSearchClick: () -> Unit) {
    // Builds its own white tint instead of taking the caller's, so it needs only a click lambda.
    val colorFilter =
        ColorFilter.tint(
            color = Color.White,
        )
    // At 32dp it is the largest of the toolbar icons.
    Image(
        painter = painterResource(DrawableRes.searchIcon),
        contentDescription = stringResource(StringResources.searchLabel),
        modifier =
            Modifier
                .size(32.dp)
                .clickable(onClick = onSearchClick),
        colorFilter = colorFilter,
    )
}
