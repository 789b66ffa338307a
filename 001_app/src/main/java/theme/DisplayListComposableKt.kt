/*
 * Renders a DisplayList as a sheet: a header with optional back and close buttons and a title,
 * followed by the list's nodes. ComposeDisplayList builds the header and hands the children to
 * ComposeDisplayNodes. ComposeDisplayNodes groups neighbouring nodes by displayNodeKind and passes
 * each lone node or group on to ComposeNodeBase. ComposeNodeBase picks a renderer by node type and
 * recurses into container nodes, so nested containers take the same path. Sizes come from
 * LocalDimens, and the two composition locals declared here supply the motion and focus settings
 * read while rendering.
 */
package theme

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.elderio.util.dpToPx
import app.elderio.util.splitWhen
import app.dpad.clearSemantics
import app.dpad.dpadFocusHighlight as focusHighlight
import app.dpad.dpadVerticalScrolling as verticalScrolling
import app.garvifen.compose.ComposeNodeGarvifen as ComposeJumpmark
import app.garvifen.compose.LoadingIndicator
import app.garvifen.compose.MultiStreamEntry
import app.garvifen.compose.composeTeaser
import app.garvifen.compose.radioClipNode
import app.garvifen.compose.radioShowNode
import compose.nodes.input.ComposeNodeButton
import compose.nodes.input.ComposeNodeSelect
import compose.nodes.input.composeCheckbox
import compose.nodes.input.composeSlider
import compose.nodes.input.composeTextInput
import compose.nodes.input.selectGroup
import nodes.composeByline
import nodes.composeChip
import nodes.composeHeading
import nodes.composeParagraph
import container.ContainerAlignment
import container.ContainerBox

import de.briritra.elderio.lib.model.displayList.DisplayList
import de.briritra.elderio.lib.model.displayList.DisplayNodeBase
import de.briritra.elderio.lib.model.displayList.DisplayNodeButton
import de.briritra.elderio.lib.model.displayList.DisplayNodeByline
import de.briritra.elderio.lib.model.displayList.DisplayNodeCheckbox
import de.briritra.elderio.lib.model.displayList.DisplayNodeChip
import de.briritra.elderio.lib.model.displayList.DisplayNodeHContainer
import de.briritra.elderio.lib.model.displayList.DisplayNodeHeading
import de.briritra.elderio.lib.model.displayList.DisplayNodeGarvifen
import de.briritra.elderio.lib.model.displayList.DisplayNodeLoadingIndicator
import de.briritra.elderio.lib.model.displayList.DisplayNodeMultiStreamEntry
import de.briritra.elderio.lib.model.displayList.DisplayNodeParagraph
import de.briritra.elderio.lib.model.displayList.DisplayNodeRadioClip
import de.briritra.elderio.lib.model.displayList.DisplayNodeRadioShow
import de.briritra.elderio.lib.model.displayList.DisplayNodeScrollingHContainer
import de.briritra.elderio.lib.model.displayList.DisplayNodeSelect
import de.briritra.elderio.lib.model.displayList.DisplayNodeSelectGroup
import de.briritra.elderio.lib.model.displayList.DisplayNodeSlider
import de.briritra.elderio.lib.model.displayList.DisplayNodeTeaser
import de.briritra.elderio.lib.model.displayList.DisplayNodeTextInput
import de.briritra.elderio.lib.model.displayList.DisplayNodeUpdatingVContainer
import de.briritra.elderio.lib.model.displayList.DisplayNodeVContainer

/**
 * Without a provider, the default factory gives each reader a fresh instance. Because it is a
 * static local, providing a new value recomposes the whole subtree below the provider rather than
 * only its readers.
 */
val LocalFocusRequestState = staticCompositionLocalOf { createFocusRequestState() }

/**
 * Read by ComposeDisplayList, where hasSelection decides whether size changes snap or spring.
 */
val LocalMotionPreferences = staticCompositionLocalOf { createMotionPreferences() }

/**
 * Lays out the header and the node area inside one Column, which scrolls with the dpad-aware
 * modifier and animates its size. The gap is added below the last node, on top of the standard
 * vertical padding.
 */
@Composable
fun ComposeDisplayList(displayList: DisplayList, gap: Dp = 0.dp, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = LocalDimens.current.sheetShape,
    ) {
        // The same state is handed to the outer dpad scrolling modifier and, unless a select group
        // is present, to the node column's verticalScroll.
        val scrollState = rememberScrollState()
        // When hasSelection is true, size changes jump at once with snap(); otherwise they animate
        // with a spring.
        val motionPreferences = LocalMotionPreferences.current
        Column(
            modifier = Modifier
                .verticalScrolling(scrollState)
                .animateContentSize(animationSpec = if (motionPreferences.hasSelection) snap() else spring()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header column. It gets its own scroll state, so it does not share scrollState with
            // the node area.
            Column(
                modifier = Modifier
                    .then(
                        if (!LocalDimens.current.showCloseButton) Modifier.clickable(
                            // disable ripple effect
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // close on tapping header
                            displayList.close()
                        }
                        else Modifier
                    )
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // drag handle
                if (!LocalDimens.current.showCloseButton) {
                    // A 36x4 dp bar at 10% alpha, centred horizontally. It is drawn only in the
                    // mode without a close button, the same mode in which tapping the header
                    // closes the list.
                    Box(
                        Modifier
                            .padding(8.dp)
                            .width(36.dp)
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .alpha(0.1f)
                            .background(MaterialTheme.colors.onPrimary)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                // The header sits close to the top (a fifth of paddingV) and keeps a full paddingV
                // below it.
                val paddingV = LocalDimens.current.paddingV
                // A title of only whitespace counts as no title, so neither the title text nor the
                // divider is drawn for it.
                val hasTitle = displayList.title.isNotBlank()
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = paddingV / 5, end = 0.dp, bottom = paddingV)
                        .height(
                            if (!LocalDimens.current.showCloseButton && !hasTitle) {
                                // With no close button and no title, the header row only needs to
                                // hold the back button, so its height is halved.
                                LocalDimens.current.iconSizeLarge / 2
                            } else {
                                LocalDimens.current.iconSizeLarge
                            }
                        )
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The back button sits at the Box's default TopStart corner. The title's start
                    // padding below leaves room for it.
                    if (displayList.showBack) {
                        IconButton(
                            onClick = displayList::back,
                            modifier = Modifier.focusHighlight(),
                            content = IconButtonIcons.backIcon
                        )
                    }
                    // The title is shown whenever a close button is shown, even if it is blank,
                    // which keeps the header layout the same.
                    if (LocalDimens.current.showCloseButton || hasTitle) {
                        // The title is padded by iconSizeLarge on whichever sides have a button
                        // and by paddingH otherwise. For example, with back and close it is inset
                        // one icon width on each side. It is centred when there is no close button
                        // and start-aligned next to the close button otherwise.
                        DisplayListTitle(
                            displayList.title,
                            modifier = Modifier
                                .align(if (LocalDimens.current.showCloseButton) Alignment.CenterStart else Alignment.Center)
                                .padding(
                                    start = if (displayList.showBack) LocalDimens.current.iconSizeLarge else LocalDimens.current.paddingH,
                                    end = if (LocalDimens.current.showCloseButton) LocalDimens.current.iconSizeLarge else LocalDimens.current.paddingH,
                                    top = 0.dp,
                                    bottom = 0.dp
                                )
                        )
                    }
                    // The close button and the divider exclude each other: the divider marks the
                    // header's bottom edge only when there is a title and no close button.
                    if (LocalDimens.current.showCloseButton) {
                        IconButton(
                            onClick = displayList::close,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .focusHighlight(),
                            content = IconButtonIcons.closeIcon
                        )
                    }
                    else if (hasTitle) {
                        // A 1 dp line at 10% alpha along the header's bottom, inset by paddingH.
                        Box(
                            Modifier
                                .padding(horizontal = LocalDimens.current.paddingH)
                                .fillMaxWidth()
                                .height(1.dp)
                                .alpha(0.1f)
                                .background(MaterialTheme.colors.onPrimary)
                                .align(Alignment.BottomCenter)
                        )
                    }
                }
            }
            // Select groups turn off the node column's own vertical scroll, leaving scrolling to
            // the outer column only.
            val children = displayList.children
            val hasSelectGroup = displayList.children.any { it is DisplayNodeSelectGroup }
            Column(
                modifier = Modifier
                    .then(if (hasSelectGroup) Modifier else Modifier.verticalScroll(scrollState))
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The spacer keeps the last node clear of the sheet's bottom edge.
                ComposeDisplayNodes(children)
                Spacer(modifier= Modifier.height(gap + LocalDimens.current.paddingV))
            }
        }
    }
}

/**
 * Splits the nodes into runs and renders each run. A single node gets its own modifier. Runs of
 * two or more inline nodes are laid out together in a ContainerBox with no extra spacing between
 * them.
 */
@Composable
fun ComposeDisplayNodes(nodes: List<DisplayNodeBase>) {

    // The default inset for a lone node and for each group: full width, horizontal paddingH, and
    // half of paddingV above and below.
    val hMoreThanAChild = Modifier
        .fillMaxWidth()
        .padding(horizontal = LocalDimens.current.paddingH, vertical = LocalDimens.current.paddingV / 2)

    // True when prev and curr must not share a group: their kinds differ, or curr is a kind-2
    // node. For example, kinds 0,0,2,0 (chip, byline, heading, pill button) give groups [chip,
    // byline], [heading], [button], so every kind-2 node stays alone.
    val shouldBreakGroup = { prev: DisplayNodeBase, curr: DisplayNodeBase ->
        prev.displayNodeKind() != curr.displayNodeKind() || curr.displayNodeKind() == 2
    }

    // Index counts groups, not nodes. Only the first group is composed with spaced = false.
    nodes.asSequence().splitWhen(shouldBreakGroup)
        .forEachIndexed { index: Int, group: List<DisplayNodeBase> ->
            if (group.size == 1) {
                // A lone node may also be an inline kind-0 node that had no inline neighbour.
                group
                    .first()
                    .let { node: DisplayNodeBase ->
                        val nodeModifier = when (node) {
                            is DisplayNodeScrollingHContainer -> Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 0.dp, vertical = LocalDimens.current.paddingV / 2)
                            is DisplayNodeButton -> Modifier
                                .padding(horizontal = LocalDimens.current.paddingH, vertical = LocalDimens.current.paddingV / 2)
                            else -> hMoreThanAChild
                        }
                        // Scrolling rows get no horizontal padding, so they scroll edge to edge.
                        // Their first and last children add the inset instead. Buttons skip
                        // fillMaxWidth and keep their natural width.
                        ComposeNodeBase(node, index > 0, modifier = nodeModifier)
                    }
            } else {
                // Members of a group get no modifier of their own and spaced = false. ContainerBox
                // with hMoreThanAChild supplies the layout.
                ContainerBox(
                    modifier = hMoreThanAChild,
                ) {
                    // The fold only carries the previous node forward, so each step can see its
                    // neighbour. Its result is discarded.
                    group.fold(null as DisplayNodeBase?) { prev: DisplayNodeBase?, node: DisplayNodeBase ->
                        // byline requires some special handling
                        if (prev is DisplayNodeByline && node is DisplayNodeByline) {
                            // Between two adjacent bylines, a separator byline with text "|" and
                            // clearSemantics() applied is composed first. For example, three
                            // bylines in a row render as A | B | C.
                            ComposeNodeBase(
                                DisplayNodeByline("|", null, null, null, false),
                                false,
                                Modifier.clearSemantics()
                            )
                        }
                        ComposeNodeBase(node, false)
                        node
                    }
                }
            }
        }
}

// 0: inline, grouped with neighbouring inline nodes; 2: always stands on its own
fun DisplayNodeBase.displayNodeKind(): Int {
    // With no else branch, this when must cover every DisplayNodeBase subtype. A new node type
    // fails to compile until it is given a kind here. Buttons are inline only when they are pills
    // or have a non-blank endIcon.
    return when (this) {
        is DisplayNodeByline -> 0
        is DisplayNodeChip -> 0
        is DisplayNodeButton -> if (pill || !endIcon.isNullOrBlank()) 0 else 2
        is DisplayNodeCheckbox -> 0
        is DisplayNodeTextInput -> 0
        is DisplayNodeHeading -> 2
        is DisplayNodeHContainer -> 2
        is DisplayNodeGarvifen -> 2
        is DisplayNodeLoadingIndicator -> 2
        is DisplayNodeMultiStreamEntry -> 2
        is DisplayNodeParagraph -> 2
        is DisplayNodeRadioClip -> 2
        is DisplayNodeRadioShow -> 2
        is DisplayNodeScrollingHContainer -> 2
        is DisplayNodeSelect -> 2
        is DisplayNodeSelectGroup -> 2
        is DisplayNodeSlider -> 2
        is DisplayNodeTeaser -> 2
        is DisplayNodeUpdatingVContainer -> 2
        is DisplayNodeVContainer -> 2
    }
}

/**
 * Applies focus and scroll handling if the node asks for focus, then dispatches to the renderer
 * for its type. Container nodes recurse through this same function for their children. The spaced
 * flag reaches a renderer directly only for headings, and containers use it to space every child
 * but the first.
 */
@Composable
fun ComposeNodeBase(node: DisplayNodeBase, spaced: Boolean, modifier: Modifier = Modifier) {
    // The parameter is shadowed so that every branch below receives the focus-adjusted modifier.
    val modifier = when (node.isFocusRequested) {
        true -> {
            // Keyboard focus is requested only when isTV is set. Bringing the node into view
            // happens in both cases.
            val focusModifier = if (LocalFocusRequestState.current.isTV) {
                val focusRequester = remember { FocusRequester() }
                // Keyed on the node, so focus is requested once per node instance and again only
                // when a different node object is passed in.
                LaunchedEffect(node) {
                    focusRequester.requestFocus()
                }
                Modifier.focusRequester(focusRequester)
            } else Modifier
            // The requester is remembered inside the isFocusRequested branch, so it lives only
            // while that flag stays true.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            val configuration = LocalConfiguration.current
            LaunchedEffect(node) {
                // The rectangle starts at the node's top, is zero wide and one screen tall. Asking
                // for it to be visible scrolls the node as close to the top of the viewport as the
                // content allows.
                bringIntoViewRequester.bringIntoView(
                    Rect(0f, 0f, 0f, configuration.screenHeightDp.dpToPx())
                )
            }
            // The caller's modifier comes first, then the bring-into-view requester, then the
            // focus requester if there is one.
            modifier.bringIntoViewRequester(bringIntoViewRequester).then(focusModifier)
        }
        false -> modifier
    }
    when (node) {
        is DisplayNodeLoadingIndicator -> LoadingIndicator(node, modifier)
        is DisplayNodeByline -> composeByline(node, modifier)
        is DisplayNodeChip -> composeChip(node, modifier)
        is DisplayNodeParagraph -> composeParagraph(node, modifier)
        is DisplayNodeHeading -> composeHeading(node, modifier, spaced)
        is DisplayNodeButton -> ComposeNodeButton(node, modifier)
        is DisplayNodeCheckbox -> composeCheckbox(node, modifier)
        is DisplayNodeTextInput -> composeTextInput(node, modifier)
        is DisplayNodeTeaser -> composeTeaser(node, modifier)
        is DisplayNodeGarvifen -> ComposeJumpmark(node, modifier)
        is DisplayNodeRadioClip -> radioClipNode(node, modifier)
        is DisplayNodeRadioShow -> radioShowNode(node, modifier)
        is DisplayNodeMultiStreamEntry -> MultiStreamEntry(node, modifier)
        is DisplayNodeSelectGroup -> selectGroup(node, modifier)
        is DisplayNodeSelect -> ComposeNodeSelect(node, modifier)
        is DisplayNodeSlider -> composeSlider(node, modifier)
        is DisplayNodeHContainer -> ContainerBox(
            modifier = modifier.offset(
                x = 0.dp,
                y = -LocalDimens.current.paddingV / 2
            ),
            alignment = ContainerAlignment.Center
        ) {
            // Children are composed with no modifier and no spacing. The whole container is
            // shifted up by half of paddingV to offset the half padding it gets as a lone node.
            node.children.forEach { child -> ComposeNodeBase(child, false) }
        }
        is DisplayNodeScrollingHContainer -> Row(
            modifier = modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A single child has index 0, which matches the first branch, so it gets only start
            // padding.
            val lastIndex = node.children.lastIndex
            node.children.forEachIndexed { index, child ->
                ComposeNodeBase(
                    child,
                    false,
                    Modifier.then(
                        when (index) {
                            0 -> Modifier.padding(
                                start = LocalDimens.current.paddingH
                            )
                            lastIndex -> Modifier.padding(
                                end = LocalDimens.current.paddingH
                            )
                            else -> Modifier
                        }
                    )
                )
            }
        }
        is DisplayNodeVContainer -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every child after the first is composed with spaced = true.
            node.children.forEachIndexed { index, child -> ComposeNodeBase(child, index > 0) }
        }
        is DisplayNodeUpdatingVContainer -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Lays out children the same way as the DisplayNodeVContainer branch above.
            node.children.forEachIndexed { index, child -> ComposeNodeBase(child, index > 0) }
        }
    }
}

/**
 * Limits the title to one line, cut off with an ellipsis, and marks it as a heading for
 * accessibility services without merging the semantics of its descendants.
 */
@Composable
fun DisplayListTitle(content: String, modifier: Modifier = Modifier) {
    Text(
        text = content,
        modifier = modifier.semantics(mergeDescendants = false) { heading() },
        fontSize = LocalDimens.current.fontSizeTitle,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Default factory for LocalMotionPreferences. It builds a new SelectionViewModel each time it is
 * called.
 */
private fun createMotionPreferences(): SelectionViewModel {
    return SelectionViewModel()
}

/**
 * Default factory for LocalFocusRequestState. ComposeNodeBase reads isTV from its result.
 */
private fun createFocusRequestState(): SystemConfig {
    return SystemConfig()
}
