/*
 * Renders a single programme-guide teaser card and its detail view using Compose. EpgTeaser picks
 * the size variant, corner radius, split shape and background gradient, then chooses one of three
 * layouts: a tablet channel row, an image-over-text column, or text only. Every layout fills its
 * text part with EpgBaseContent, which stacks the date and play row, the title, the subline or
 * follow-up count, labels, action buttons and the synopsis. User actions such as open, play,
 * region selection and playlist toggles are passed to the EpgInteractor. The region button and its
 * dropdown share one MutableState flag that opens and closes the menu.
 */
package epg.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.epg2.ChannelInfo
import app.epg2.Teaser
import app.epg2.TeaserSize
import app.epg2.TeaserSplit
import app.resources.ids.ResourceIds
import app.ui.compose.LocalKeys
import app.ui.compose.LocalTvMode
import app.ui.compose.conditional
import app.ui.compose.dpToPx
import app.ui.compose.drawFadeEdges
import app.ui.compose.isLandscape
import app.ui.compose.isTabletOrTv
import app.ui.compose.pxToDp
import epg.ui.atoms.EpgSubline
import epg.ui.atoms.EpgSynopsis
import epg.ui.atoms.EpgText
import epg.ui.atoms.EpgTime
import epg.ui.atoms.EpgTitle
import epg.ui.atoms.actionButton

import epg.ui.atoms.actionButtonText
import epg.ui.atoms.actionIcon
import androidx.compose.material.icons.filled.PlayArrow
import epg.ui.atoms.EpgLabels
import epg.ui.atoms.EpgProgressIndicator
import epg.ui.atoms.noVideoDisabledPlayButton
import epg.ui.atoms.playButton
import epg.ui.atoms.playlistButton
import epg.ui.atoms.tvActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import res.StringResources
import teaser.presenter.EpgInteractor
import designsystem.ButtonIcons as TeaserIcons
import teaser.presenter.TvStrings
import ui.theme2.ThemeColors
import ui.theme2.bodySmall

/**
 * Builds the text column shared by all teaser layouts. The flags choose padding, which rows are
 * shown and whether the region switcher can open its picker. The size variant's columnCount, span
 * and detailsLimit set the line limits for the title, subline and synopsis.
 */
@Composable
fun EpgBaseContent(
    teaser: Teaser,
    teaserSizeVariant: TeaserSize,
    isPrimary: Boolean,
    isDetail: Boolean,
    isTabletChannel: Boolean,
    isHighlighted: Boolean,
    interactor: EpgInteractor
) {
    // Read once here so the padding rules and the isTP check below use the same TV flag.
    val isTv = LocalTvMode.current.isTv
    // The bottom padding condition groups as (!isDetail && isTabletOrTv()) || isTv, so on TV the
    // bottom padding is always 0.dp. Detail views on a portrait tablet or TV get 32.dp side
    // padding instead of 16.dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (isDetail && !isLandscape() && isTabletOrTv()) 32.dp else 16.dp,
                vertical = 0.dp,
            )
            .padding(
                top = if (isDetail && isTv) 0.dp else 16.dp,
                end = 0.dp,
                bottom = if (!isDetail && isTabletOrTv() || isTv) 0.dp else 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title line limit. It starts at the variant's column count and may be raised to 2 below,
        // but only when the region switcher is not shown.
        var adjustedColumns = teaserSizeVariant.columnCount
        val isTP = !isDetail || isTv
        // The region switcher appears outside detail, or on TV, for non-primary or tablet-channel
        // teasers. Its picker is disabled (null interactor) in detail, tablet-channel or TV
        // contexts.
        if (teaser.hasLocalChannelName && isTP && (!isPrimary || isTabletChannel)) {
            EpgRegionSwitcher(
                entry = teaser,
                isHighlighted = isHighlighted,
                interactor = if (isDetail || isTabletChannel || isTv) null else interactor
            )
        } else if (adjustedColumns == 1 && !teaser.isLive && (teaser.heightUnits >= 11 || teaser.heightUnits >= 8 && teaser.labels.isEmpty())) {
            // If there's enough space, use 2 columns for title
            adjustedColumns = 2
        }

        // Date/Time row
        DateTimeAndPlay(teaser, interactor, isDetail)

        // Title
        val localizedTitle = LocalKeys.current.describeTitle(teaser.title)
        // The visible title is the raw text, while screen readers get the LocalKeys description
        // instead.
        EpgTitle(
            text = teaser.title,
            accessibilityText = localizedTitle,
            maxLines = adjustedColumns,
        )

        // Subline or follow-ups
        val showFollowUp = !isDetail && teaser.followUps > 0
        // Follow-ups replace the subline, and their labels go on the same row. The labels block
        // below is then skipped so the labels are not drawn twice.
        if (showFollowUp) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count shown is followUps + 1. For example, 2 follow-ups render the string
                // with 3.
                EpgSubline(
                    text = stringResource(TvStrings.followUpCount, teaser.followUps + 1),
                    maxLines = 1
                )
                EpgLabels(teaser.labels)
            }
        } else if (teaserSizeVariant.span > 0 && teaser.subline != null) {
            // The null check above already guarantees a value, so the empty-string fallback is
            // never used.
            val subline = teaser.subline ?: ""
            EpgSubline(text = subline, maxLines = teaserSizeVariant.span)
        }

        // Labels
        if (!showFollowUp) {
            // Minutes are passed to the labels only in detail view. Elsewhere the argument is
            // null.
            EpgLabels(
                teaser.labels,
                if (isDetail) teaser.minutes else null
            )
            Spacer(Modifier.height(4.dp))
        }
        // Combined Actions and Details
        val btnFocusRequester = remember {
            // Remembered without a key, so the choice between a real requester and
            // FocusRequester.Default is fixed at first composition. Without video no play button
            // takes focus.
            if (teaser.hasVideo) FocusRequester() else FocusRequester.Default
        }
        // In detail, the progress bar sits above the action buttons. Outside detail it is drawn at
        // the very bottom of the column.
        if (isDetail) {
            // Progress bar
            if (teaser.isLive) {
                EpgProgressIndicator(teaser.progress)
            }
            EpgActionButtonRow(teaser, interactor, btnFocusRequester)
            Spacer(Modifier.height(8.dp))

        }

        // Synopsis
        val summary = teaser.details
        // A detailsLimit of 0 hides the synopsis even when details text exists.
        if (teaserSizeVariant.detailsLimit > 0 && summary != null) {
            EpgSynopsis(
                text = summary,
                maxLines = teaserSizeVariant.detailsLimit,
                isActive = true
            )

        }
        if (teaser.hasVideo) {
            val playDescription = stringResource(ResourceIds.playContentDescription)
            // An invisible zero-size node that only adds the play description to the accessibility
            // tree, so screen readers announce that the card can be played.
            Spacer(
                modifier = Modifier
                    .size(0.dp)
                    .semantics { contentDescription = playDescription }
            )
        }
        if (teaser.isLive && !isDetail) {
            EpgProgressIndicator(teaser.progress)
        }
    }
}

/**
 * Pill-shaped button showing the local channel name. When an interactor is given it is enabled,
 * shows the switch icon and hosts the RegionPicker dropdown. A null interactor turns it into a
 * passive badge.
 */
@Composable
fun EpgRegionSwitcher(
    entry: Teaser,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier,
    interactor: EpgInteractor?
) {
    // Open flag shared with RegionPicker. The click here sets it to true, and the picker sets it
    // back to false on dismiss or selection.
    val showRegionPicker = remember { mutableStateOf(false) }
    // The disabled colour matches the enabled colour, so a badge without an interactor looks the
    // same as an active button.
    Button(
        onClick = { showRegionPicker.value = true },
        modifier = modifier
            .requiredHeight(32.dp)
            .padding(bottom = 8.dp)
            .testTag("epg:region_switcher:" + entry.entryId),
        enabled = interactor != null,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isHighlighted) ThemeColors.highlight2 else ThemeColors.highlight,
            disabledContainerColor = if (isHighlighted) ThemeColors.highlight2 else ThemeColors.highlight,
        ),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Icon(
            imageVector = Icons.Outlined.LocationOn,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.White
        )
        Spacer(Modifier.width(4.dp))
        // The !! throws if localChannelName is null. Both call sites in this file check
        // hasLocalChannelName first.
        EpgText(
            text = entry.localChannelName!!,
            maxLines = 1,
            style = bodySmall,
            modifier = Modifier,
        )
        // Button switcher icon
        if (interactor != null) {
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(TeaserIcons.region),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
            // Placed inside the button's content so the dropdown anchors to the button. It is
            // composed only when an interactor exists.
            RegionPicker(entry.channelInfo, showRegionPicker, interactor)
        }
    }
}

/**
 * Entry point for one teaser. It computes size, shape, height and background, then chooses the
 * layout branch. Clicking opens the teaser, except in detail view where the card is not clickable.
 */
@Composable
fun EpgTeaser(
    teaser: Teaser,
    modifier: Modifier = Modifier,
    isPrimary: Boolean,
    isDetail: Boolean,
    isTabletChannel: Boolean = false,
    interactor: EpgInteractor
) {
    val isTv = LocalTvMode.current.isTv
    // Height multiplier applied to the teaser's heightUnits to get its pixel height.
    val countyFactor = LocalTvMode.current.heightFactor
    // Keyed only on teaser. Detail views always use a fixed DETAILS or TV_DETAILS variant, and
    // list teasers take their size from the teaser itself.
    val teaserSize = remember(teaser) {
        if (isTv && isDetail) {
            TeaserSize.TV_DETAILS
        } else if (isDetail) {
            TeaserSize.DETAILS
        } else {
            teaser.getTeaserSize()
        }
    }
    val isTabletChannelRow = isPrimary && !isDetail && isTabletOrTv()

    // Corner radius by context: none for TV detail, 16.dp for detail, 8.dp for tablet channel
    // rows, 4.dp otherwise.
    val radius = when {
        isTv && isDetail -> 0.dp
        isDetail -> 16.dp
        isTabletChannelRow -> 8.dp
        else -> 4.dp
    }

    // Shape for the background highlight
    val shape = createShape(if (isDetail) TeaserSplit.NONE else teaser.split, radius)

    // Converts the unit height to pixels and then to dp. For example, 20 units × factor 3 = 60 px,
    // passed through pxToDp. The gap below subtracts 8.dp, so 100.dp becomes 92.dp.
    val containerHeight = pxToDp((teaser.heightUnits * countyFactor).toInt()).dp
    val contentPadding = containerHeight - 8.dp

    // Fade size in pixels for the detail view's bottom edge fade.
    val gradientHeight = dpToPx(20)

    // Detail keeps the caller's modifier. Non-primary teasers on tablet or TV get a fixed height
    // of the container minus 8.dp. All others wrap their content.
    val tMod = when {
        isDetail -> modifier
        !isPrimary && (isTabletOrTv() || isTv) -> modifier.height(contentPadding)
        else -> modifier.wrapContentHeight()
    }

    // The background is painted with the shape before clip, so the gradient and the content are
    // both trimmed to the same rounded corners.
    Box(
        modifier = tMod
            .clickable(enabled = !isDetail) {
                interactor.openTeaser(teaser)
            }
            .background(
                brush = getBgColorGradient(
                    if (isDetail) TeaserSplit.NONE else teaser.split,
                    containerHeight - 8.dp
                ),
                shape = shape
            )
            .clip(shape)
            .testTag(teaser.getTrackingKey(isDetail))
            .conditional(isDetail) {
                drawFadeEdges(fadeSize = gradientHeight, fadeBottom = true)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Tablet channel rows put the channel image beside the text, with a TABLET_CHANNEL variant
        // and the highlight taken from isTabletChannel.
        if (isTabletChannelRow) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                EpgImageTabletChannel(teaser, isTabletChannel)
                EpgBaseContent(
                    teaser = teaser,
                    teaserSizeVariant = TeaserSize.TABLET_CHANNEL,
                    isPrimary = true,
                    isDetail = false,
                    isTabletChannel = true,
                    isHighlighted = isTabletChannel,
                    interactor = interactor
                )
            }

        } else if (teaserSize != TeaserSize.TV_DETAILS && (isDetail || teaser.heightUnits >= 20 && teaser.imageUrl != null)) {
            // In detail, the negative spacing of -48.dp pulls the text column up by that amount so
            // it overlaps the bottom of the image.
            val topBarHeight = if (isDetail) 48.dp else 0.dp
            val columnModifier =
                if (isDetail) Modifier.verticalScroll(rememberScrollState()) else Modifier
            Column(
                modifier = columnModifier,
                verticalArrangement = Arrangement.spacedBy(-topBarHeight),
                horizontalAlignment = Alignment.Start
            ) {
                // Stacks the image, the optional region badge 8.dp from the top, and in detail a
                // bottom gradient 64.dp + 48.dp tall. The gradient fades the image into highlight2
                // under the overlapping text.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopCenter
                )
                {
                    EpgImage(teaser, isLarge = isDetail)
                    if (teaser.hasLocalChannelName) {
                        // The badge on an image is always highlighted. Its picker works only for
                        // non-detail, non-primary, non-TV teasers.
                        EpgRegionSwitcher(
                            entry = teaser,
                            isHighlighted = true,
                            modifier = Modifier.offset(y = 8.dp),
                            interactor = if (isDetail || isPrimary || isTv) {
                                null
                            } else {
                                interactor
                            }
                        )
                    }
                    if (isDetail) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(topBarHeight + 64.dp)
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(
                                            Color.Transparent,
                                            ThemeColors.highlight2
                                        )
                                    ),
                                )
                                .align(Alignment.BottomCenter)
                        )
                    }
                }
                EpgBaseContent(
                    teaser,
                    teaserSize,
                    true,
                    isDetail,
                    isPrimary,
                    isTabletChannel,
                    interactor
                )
            }
        } else {
            // Text-only layout, used for TV detail and for teasers that are too short or have no
            // image.
            EpgBaseContent(teaser, teaserSize, false, isDetail, isPrimary, isTabletChannel, interactor)
        }
    }
}

/**
 * Shown in place of play controls when the teaser has no video. mergeDescendants makes the
 * disabled button and its text read as a single accessibility node.
 */
@Composable
private fun NoVideoAvailable() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.semantics(mergeDescendants = true) {}
    ) {
        noVideoDisabledPlayButton()
        actionButtonText(
            text = stringResource(TvStrings.noVideoAvailable),
            color = Color.White
        )
    }
}

/**
 * Dropdown listing the channel's regions, with the current regionId on a background colour.
 * Choosing one closes the menu and asks the interactor to switch that channel's region.
 */
@Composable
fun RegionPicker(
    channelInfo: ChannelInfo,
    showRegionPicker: MutableState<Boolean>,
    interactor: EpgInteractor
) {
    DropdownMenu(
        expanded = showRegionPicker.value,
        onDismissRequest = { showRegionPicker.value = false },
        modifier = Modifier
            .zIndex(2f)
            .defaultMinSize(minWidth = 120.dp)
            .background(ThemeColors.highlight2),
    ) {
        // A null regions list composes no items, leaving an empty menu.
        channelInfo.regions?.forEach { region ->
            DropdownMenuItem(
                text = {
                    actionButtonText(region.name)
                },
                onClick = {
                    showRegionPicker.value = false

                    interactor.selectRegion(channelInfo.channelId, region.id)
                },
                modifier = Modifier.background(
                    if (region.id == channelInfo.regionId) ThemeColors.background else Color.Transparent,
                ),
                colors = MenuDefaults.itemColors(
                    textColor = Color.White
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}

/**
 * Playlist toggle whose shown state is the user's last tap if any, otherwise the observed server
 * state. Nothing is drawn until the observed LiveData has produced a value.
 */
@Composable
private fun TeaserPlaylistButton(teaser: Teaser, interactor: EpgInteractor) {
    val playlistState = interactor.playlistState(teaser).observeAsState()
    // Keyed on teaser so a tap on one teaser does not carry over to another.
    val isUserSelection = remember(teaser) {
        mutableStateOf<Boolean?>(null)
    }
    // The user's own choice takes precedence over the observed state
    val isOnPlaylist = remember(playlistState, isUserSelection) {
        derivedStateOf {
            isUserSelection.pickFirstNonNull(playlistState.value)
        }
    }
    // While the observed state is still null, the button is absent, so it never flashes a wrong
    // state.
    playlistState.value?.let {
        val playlistActive = isOnPlaylist.value == true
        val onClick = remember(isOnPlaylist, interactor, teaser, isUserSelection) {
            {
                // Null counts as not on the playlist, so the first tap from an unknown state adds
                // the teaser.
                val newState = isOnPlaylist.value != true
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        interactor.updatePlaylistOnServer(newState, teaser)
                    }
                // Set right away, without waiting for the server call, so the button flips at
                // once. From then on this value overrides the observed state.
                isUserSelection.value = newState
            }
        }
        playlistButton(added = playlistActive, onToggleState = onClick)
    }
}

/**
 * Top row of the card: timing text on the left and, outside detail, a compact play button on the
 * right.
 */
@Composable
private fun DateTimeAndPlay(
    teaser: Teaser,
    interactor: EpgInteractor,
    isDetail: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left side - Date/Time info
        if (teaser.isLive) {
            // Live teasers show two highlighted labels, the live badge and the uppercased start
            // time, instead of a plain time.
            EpgLabels(
                listOf(
                    stringResource(StringResources.liveBadge),
                    stringResource(StringResources.liveStartTime, teaser.startTime.uppercase())
                ),
                highlightLabels = true
            )
            Spacer(Modifier.height(4.dp))
        } else {
            if (isDetail) {
                val time = stringResource(
                    StringResources.dateTimeRange,
                    teaser.formattedDate, teaser.endTime
                )
                // Screen readers get the same text with every literal "Uhr" removed. The visible
                // text keeps it.
                EpgTime(
                    text = time, modifier = Modifier.semantics {
                        contentDescription = time.replace("Uhr", "")
                    }
                )
            } else {
                EpgTime(stringResource(StringResources.startTimeFormat, teaser.startTime))
            }
        }
        if (!isDetail) {
            // The button stays visible but is disabled when the teaser has no video. It is
            // highlighted for live teasers.
            playButton(
                highlighted = teaser.isLive,
                enabled = teaser.hasVideo,
                modifier = Modifier.testTag("epg:play:" + teaser.entryId),
                onClick = remember(interactor, teaser) { { interactor.playTeaser(teaser) } }
            )
        }
    }
}


/**
 * Action row of the detail view. It shows a no-video notice or one of three play controls chosen
 * by TV, tablet or phone, plus a playlist toggle when a video link exists.
 */
@Composable
fun EpgActionButtonRow(
    teaser: Teaser,
    interactor: EpgInteractor,
    frPlay: FocusRequester,
) {
    val isTv = LocalTvMode.current.isTv

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shared test tag for every play variant in this row.
        val modifier = Modifier
            .testTag("epg:overlay:play:${teaser.entryId}")
        if (!teaser.hasVideo) {
            NoVideoAvailable()
        } else if (isTv) {
            // TV and tablet variants attach frPlay so focus can be sent to the play button. The
            // phone variant does not attach it.
            tvActionButton(
                onClick = remember(interactor, teaser) { { interactor.playTeaser(teaser) } },
                modifier = modifier.focusRequester(frPlay),
                focusedContainerColor = if (teaser.isLive) ThemeColors.onBackground else ThemeColors.background,
                icon = { actionIcon(Icons.Default.PlayArrow) },
                text = {
                    actionButtonText(
                        labelResourceId = if (teaser.isLive) ResourceIds.liveLabel else StringResources.playLabel,
                    )
                }
            )
        } else {
            if (isTabletOrTv()) {
                actionButton(
                    onClick = remember(interactor, teaser) { { interactor.playTeaser(teaser) } },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (teaser.isLive) ThemeColors.onBackground else ThemeColors.background,
                    ),
                    modifier = modifier.focusRequester(frPlay),
                    icon = { actionIcon(Icons.Default.PlayArrow) },
                    text = { actionButtonText(StringResources.teaserActionLabel) },
                )
            } else {
                playButton(
                    highlighted = teaser.isLive,
                    enabled = true,
                    modifier = modifier,
                    onClick = remember(interactor, teaser) { { interactor.playTeaser(teaser) } },
                    large = true
                )
            }
        }

        // The playlist toggle depends on videoLink, not hasVideo, so it can appear next to the
        // no-video notice.
        if (teaser.videoLink != null) {
            TeaserPlaylistButton(teaser, interactor)
        }
    }
}

/**
 * Builds the card background. The fade is applied on the split side(s), where the colour blends to
 * onSurface over 64.dp. On TV the base colour is transparent, so only the faded edges are visible.
 */
@Composable
fun getBgColorGradient(split: TeaserSplit, heightPx: Dp): Brush {
    val isTv = LocalTvMode.current.isTv
    // The gradient covers the outer 64.dp
    val ratio = (64.dp / heightPx).coerceAtMost(0.99f)
    val tmpHigh = if (isTv){
        Color.Transparent
    } else ThemeColors.highlight2
    return when (split) {
        TeaserSplit.NONE -> SolidColor(tmpHigh)
        TeaserSplit.START -> Brush.verticalGradient(
            colorStops = arrayOf(
                0f to tmpHigh,
                (1f - ratio) to tmpHigh,
                1f to ThemeColors.onSurface
            )
        )

        TeaserSplit.END -> Brush.verticalGradient(
            colorStops = arrayOf(
                0f to ThemeColors.onSurface,
                ratio to tmpHigh,
                1f to tmpHigh
            )
        )

        TeaserSplit.BOTH -> Brush.verticalGradient(
            colorStops = arrayOf(
                0f to ThemeColors.onSurface,
                ratio to tmpHigh,
                (1f - ratio) to tmpHigh,
                1f to ThemeColors.onSurface
            )
        )
    }
}

/**
 * Rounds only the corners away from the split. START rounds the top, END rounds the bottom, and
 * BOTH keeps square edges. These match the sides where getBgColorGradient fades.
 */
@Composable
private fun createShape(split: TeaserSplit, radius: Dp): Shape {
    return when (split) {
        TeaserSplit.NONE -> RoundedCornerShape(radius)
        TeaserSplit.START -> RoundedCornerShape(topStart = radius, topEnd = radius)
        TeaserSplit.END -> RoundedCornerShape(bottomStart = radius, bottomEnd = radius)
        TeaserSplit.BOTH -> RectangleShape
    }
}

/**
 * Returns the stored value when set, otherwise the given fallback. For example, null with true
 * gives true, and false with true gives false.
 */
private fun MutableState<Boolean?>.pickFirstNonNull(playlistState: Boolean?): Boolean? =
    this.value ?: playlistState
