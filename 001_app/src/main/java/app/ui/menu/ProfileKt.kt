/*
 * Draws the tiles of a profile picker row: an add-profile tile and a profile card. Both take
 * `weight(1f)` and the same 0.7027027 aspect ratio inside a `RowScope`, so tiles in one row share
 * width and height. Both draw their avatar through `CircularProfileImage`, which accepts either a
 * drawable id or any other model that `AsyncImage` loads. The card adds an age label over the
 * avatar and a pin badge at its bottom, and takes its background from `AppTheme`: a solid fill in
 * dark mode, a vertical gradient in light mode.
 */
package app.ui.menu

import app.designsystem.getTypography
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.core.R as CoreRes
import coil3.compose.AsyncImage
import designsystem.AppTheme
import designsystem.foundation.WindowSizeClassHelper
import designsystem.foundation.applyIf
import app.auth.model.ContentEntity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Painter that is only provided while rendering in the layout preview.
 */
@Composable
fun debugPlaceholder(id: Int): Painter? =
    if (LocalInspectionMode.current) painterResource(id) else null

/**
 * Besides the shared weight and aspect ratio, this tile is capped at 80dp wide and has 24dp top
 * padding, where the profile card has 16dp.
 */
@Composable
fun RowScope.AddProfileButton(onClick: () -> Unit) {
  // `clip` comes before `clickable` so the press ripple stays inside the rounded corners. The
  // padding comes after `clickable`, so the padded area still reacts to taps.
  Column(
      modifier = Modifier
          .widthIn(max = 80.dp)
          .weight(1f)
          .aspectRatio(0.7027027f)
          .clip(RoundedCornerShape(8.dp))
          .clickable(onClick = onClick)
          .padding(horizontal = 8.dp)
          .padding(top = 24.dp, bottom = 8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally) {
        // ===== Add profile icon =====
        CircularProfileImage(CoreRes.drawable.type_additional_add_filled_colorable, selected = true, shadow = false)

        // ===== Create profile button text =====
        Text(
            text = stringResource(ResourceIds.addProfile).replace(" ", "\n"),
            color = AppTheme.colors.textColor,
            style = getTypography(AppTheme).labelLarge,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2)
      }
}

/**
 * ===== Profile Circular Image =====
 *
 * Renders a profile avatar (async or drawable) with optional border and shadow.
 */
@Composable
private fun CircularProfileImage(data: Any, selected: Boolean = false, shadow: Boolean = selected) {
  // Shadow and border are independent flags, and `shadow` defaults to `selected`. The add tile
  // passes `shadow = false` to get a border without a shadow.
  val selectedColor = AppTheme.colors.textColor
  // Order of the modifiers: the shadow sits outside a 2dp gap, the border inside that gap, then a
  // 1dp gap before the image. `aspectRatio(1f)` keeps the box square, so `CircleShape` draws a
  // circle. An Int model is treated as a drawable: it is tinted with the text color and used as
  // its own preview placeholder. Any other model is left untinted and previews with the fallback
  // drawable.
  AsyncImage(
      modifier = Modifier
          .fillMaxWidth(0.6f)
          .applyIf(shadow) { this.shadow(elevation = 4.dp, shape = CircleShape) }
          .padding(2.dp)
          .applyIf(selected) { this.border(2.dp, selectedColor, CircleShape) }
          .padding(1.dp)
          .aspectRatio(1f),
      model = data,
      contentDescription = null,
      placeholder = debugPlaceholder(data as? Int ?: CoreRes.drawable.ic_berlin_bear),
      colorFilter = if (data is Int) ColorFilter.tint(AppTheme.colors.textColor) else null,
  )
}

/**
 * ===== Child Age Label =====
 *
 * Shows child's age or "Kind" badge at the bottom of the profile image.
 */
@Composable
private fun BoxScope.AgeLabel(age: Int) {
  // A rating of 0 shows "Kind" and any other value shows "<age> Jahre", so 12 gives "12 Jahre".
  val ageString = if (age == 0) "Kind" else "$age Jahre"
  // `rotate` and `offset` come first, so the whole badge, background included, tilts by -4 degrees
  // and drops 4dp, letting it overlap the bottom edge of the avatar.
  Text(
      modifier =
      Modifier
          .rotate(-4f)
          .offset(y = 4.dp)
          .clip(RoundedCornerShape(3.dp))
          .background(Color(0xFFFEBE00))
          .padding(horizontal = 4.dp)
          .align(Alignment.BottomCenter),
      text = ageString,
      style = getTypography(AppTheme).labelSmall,
      color = AppTheme.colors.onPrimary,
  )
}

/**
 * ===== Pin Badge =====
 *
 * Icon marking a pinned profile.
 */
@Composable
private fun PinBadge() {
  // The icon is 20dp when the window size class is compact and 24dp otherwise.
  Icon(
      modifier = Modifier.size(if (WindowSizeClassHelper.isCompact(WindowSizeClassHelper.rememberWindowSizeClass())) 20.dp else 24.dp),
      painter = painterResource(CoreRes.drawable.additional_pin_outlined),
      contentDescription = null,
      tint = AppTheme.colors.textColor,
  )
}

/**
 * ===== Profile Card =====
 *
 * Full card with solid or gradient background, avatar, name, and optional pin/age label.
 */
@Composable
fun RowScope.Profile(userProfile: ContentEntity, onClick: () -> Unit) {
  // Both branches yield a `Brush`, so `background` below takes either one. In dark mode the
  // current user's card is filled with primary and other cards with secondary.
  val gradientColor =
      if (AppTheme.appearance.isDark) {
        // Dark mode: solid background color
        SolidColor(if (userProfile.isCurrentUser) AppTheme.colors.primary else AppTheme.colors.secondary)
      } else {
        // Light mode: vertical gradient background
        val colors =
            if (userProfile.isCurrentUser) {
              listOf(AppTheme.colors.secondary, AppTheme.colors.primary)
            } else {
              // With two equal stops this gradient renders as flat primary. Only the current
              // user's card shows a visible secondary-to-primary fade from top to bottom.
              listOf(AppTheme.colors.primary, AppTheme.colors.primary)
            }
        Brush.verticalGradient(colors)
      }
  val borderColor = AppTheme.colors.surface

  // Only the current user's card gets the 2dp surface-colored border, with the same 8dp corners as
  // the clip.
  Column(
      modifier = Modifier
          .weight(1f)
          .aspectRatio(0.7027027f)
          .clip(RoundedCornerShape(8.dp))
          .applyIf(userProfile.isCurrentUser) { this.border(2.dp, borderColor, RoundedCornerShape(8.dp)) }
          .clickable(onClick = onClick)
          .background(gradientColor)
          .padding(horizontal = 8.dp)
          .padding(top = 16.dp, bottom = 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally) {
        // ===== Avatar + optional age label =====
        Box(contentAlignment = Alignment.Center) {
          // Passing `isCurrentUser` as `selected` also turns on the shadow through its default, so
          // the current user's avatar gets both a border and a shadow.
          CircularProfileImage(userProfile.photoUrl, userProfile.isCurrentUser)
          // Only a profile with an age rating gets the label; a rating of 0 shows "Kind".
          if (userProfile.ageRating != null) AgeLabel(userProfile.ageRating ?: 0)
        }

        // ===== Profile name =====
        Spacer(Modifier.height(8.dp))
        // The display name is limited to two centered lines and ellipsized after that.
        Text(
            text = userProfile.displayName,
            color = AppTheme.colors.textColor,
            style = getTypography(AppTheme).labelLarge,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2)

        // ===== Pin indicator =====
        Spacer(Modifier.weight(1f))
        // The weighted Spacer above takes up the remaining height, which pushes the badge to the
        // bottom of the card. The badge appears only when `pin` is non-null.
        if (userProfile.pin != null) PinBadge()
      }
}
