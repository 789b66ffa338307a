package ui.appbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.res.DrawableResources
import defaults.AppBarDefaults
import designsystem.currentSize
import coil3.compose.AsyncImage
import ui.appbar2.TopAppBarIconButton as ArdTopAppBarIconButton
import ui.designsystem.previews.previewProfileImagePlaceholder

/**
 * Displays the profile icon as specified by [imageUrl].
 * If [imageUrl] is null, a default icon button will be displayed instead.
 * The [onProfileIconClick] lambda is invoked if the user clicks on the profile.
 */
@Composable
fun ProfileIcon(
    imageUrl: String?,
    onProfileIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With an image URL, the image loads asynchronously inside a clickable box of the app bar icon
    // size. The image itself uses imageSize and is clipped to a circle.
    if (imageUrl != null) {
        Box(contentAlignment = Alignment.Center,
            modifier = modifier
                .size(currentSize(AppBarDefaults.iconSize))
                .clickable(onClick = onProfileIconClick)
        ) {
            AsyncImage(model = imageUrl,
                placeholder = previewProfileImagePlaceholder(),
                contentDescription = "Profil",
                modifier = Modifier
                    .size(currentSize(AppBarDefaults.imageSize))
                    .clip(CircleShape))
        }
    } else {
        // Without a URL the standard app bar icon button is shown, with the same content
        // description and click handler as the image branch.
        ArdTopAppBarIconButton(
            iconId = DrawableResources.profile,
            contentDescription = "Profil",
            onClick = onProfileIconClick,
            modifier = modifier
        )
    }
}
