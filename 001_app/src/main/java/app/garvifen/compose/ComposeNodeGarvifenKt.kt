/*
 * Renders one DisplayNodeGarvifen as a fixed-height clickable row. From left to right it holds an
 * optional highlight column, an optional 16:9 image, a weighted text column and an optional gutter
 * icon. Each optional piece appears only when its string field is non-null and non-blank. A single
 * remembered MutableInteractionSource is shared by the clickable and the focus highlight, so both
 * react to the same press and focus events. A click is passed on to garvifen.click().
 */
package app.garvifen.compose

import coil3.request.ImageRequest
import coil3.request.crossfade
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.dpad.dpadFocusHighlight as focusHighlight
import app.ui.loadDataOrUrl
import app.ui.placeholderAndErrorColor
import de.briritra.elderio.lib.model.displayList.DisplayNodeGarvifen
import coil3.asImage as toDrawable
import coil3.compose.AsyncImage

/**
 * height sets the content area inside all paddings. width is used only for the ripple radius; the
 * row itself always fills the available width.
 */
@Composable
fun ComposeNodeGarvifen(
    garvifen: DisplayNodeGarvifen,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 4.dp,
    height: Dp = 60.dp,
    width: Dp = 250.dp
) {
    // remember keeps one source across recompositions. clickable emits into it and focusHighlight
    // reads from it, so both must get this same instance.
    val focusInteractionSrc = remember { MutableInteractionSource() }
    // Modifier order matters here. The selection tint is applied before the outer padding, so it
    // covers that padding, while the click area, ripple, focus highlight and border sit inside it.
    // The ripple radius is the larger of height and width, 250dp by default. With the default
    // height of 60dp, the row measures 60 + 2×4 + 2×2 = 72dp tall.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .zIndex(1f)
            .run {
                // isSelected is compared with true, so a null value is treated as not selected and
                // no tint is drawn.
                if (garvifen.isSelected == true) this.background(
                    MaterialTheme.colors.onSurface.copy(
                        alpha = 0.2f
                    )
                ) else this
            }
            .padding(horizontal = 3.dp, vertical = 2.dp)
            .clickable(
                interactionSource = focusInteractionSrc,
                role = Role.Button,
                indication = ripple(
                    bounded = true,
                    radius = height.coerceAtLeast(width)
                ),
                onClick = { garvifen.click() }
            )
            .focusHighlight(focusInteractionSrc, shape = RoundedCornerShape(cornerRadius))
            .run {
                // As with isSelected, a null isEPG draws no border. The 2dp border uses the same
                // corner radius as the focus highlight and lies outside the 4dp inner padding.
                if (garvifen.isEPG == true) this.border(
                    2.dp, MaterialTheme.colors.onSurface.copy(
                        alpha = 0.4f
                    ), shape = RoundedCornerShape(cornerRadius)
                ) else this
            }
            .padding(4.dp)
            .fillMaxWidth()
            .height(height)
    ) {
        // Highlight column with icon and/or time, shown when either is present
        if (!garvifen.highlightTime.isNullOrBlank() || !garvifen.highlightIconUrl.isNullOrBlank()) {
            // The column keeps a fixed 58dp width whether the icon, the time or both are present.
            // The 40dp icon is placed above the time.
            Column(
                modifier = Modifier.width(58.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (!garvifen.highlightIconUrl.isNullOrBlank())
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current.applicationContext)
                            .loadDataOrUrl(garvifen.highlightIconUrl)
                            .build(),
                        contentDescription = garvifen.highlightIconA11yDescription,
                        modifier = Modifier
                            .size(40.dp),
                    )
                if (!garvifen.highlightTime.isNullOrBlank())
                    Text(text = garvifen.highlightTime)
            }
        }
        if (!garvifen.image.isNullOrBlank())
            // fillMaxHeight with matchHeightConstraintsFirst derives the width from the height.
            // With the default 60dp content height, the image is about 106.7dp wide (60 × 16 / 9).
            // Because the clip comes before the padding, the rounded corners apply to the outer
            // box and the 4dp inset lies inside it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current.applicationContext)
                    .loadDataOrUrl(garvifen.image)
                    .placeholder(ColorDrawable(Color.RED).toDrawable())
                    .placeholderAndErrorColor(MaterialTheme.colors.secondary)
                    .crossfade(true)
                    .build(),
                contentDescription = garvifen.ariaLabel,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(ratio = 16f / 9f, matchHeightConstraintsFirst = true)
                    .clip(RoundedCornerShape(4.dp))
                    .padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
                )
        // weight(1f) gives this column whatever width is left after the fixed-size siblings are
        // measured. Long text is therefore ellipsized instead of pushing the gutter icon out of
        // the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!garvifen.content.isBlank())
                // content is non-null, so only blankness is checked. It gets two lines only when
                // there is no subtitle. For example, content "News" with a null subtitle gives
                // maxLines 2, while both set gives 1 line each.
                Text(
                    text = garvifen.content,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (garvifen.subtitle.isNullOrBlank()) 2 else 1,
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.semantics(mergeDescendants = false) { heading()}
                )
            if (!garvifen.subtitle.isNullOrBlank())
                // This mirrors the content rule: the subtitle takes two lines only when content is
                // blank.
                Text(
                    text = garvifen.subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (garvifen.content.isBlank()) 2 else 1,
                )
        }
        if (!garvifen.gutterIconUrl.isNullOrBlank())
            // size(40dp) is applied before padding(4dp), so the icon is drawn at 32dp inside a
            // 40dp slot.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current.applicationContext)
                    .loadDataOrUrl(garvifen.gutterIconUrl)
                    .build(),
                contentDescription = garvifen.gutterIconA11yDescription,
                modifier = Modifier
                    .size(40.dp)
                    .padding(4.dp),
            )
    }
}
