/*
 * Renders a teaser's picture in two layouts: a full-width 16:9 image, or a 160 dp-high tablet
 * image with padding and rounded corners. When the teaser has an image URL, Glide loads it after
 * the scheme is forced to https and "{width}" is filled in. Without a URL, a drawable chosen from
 * the teaser's channel is shown on a highlight-colored background.
 */
package epg.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.channel3.channelStyle
import app.data3.findChannel
import app.epg2.Teaser
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import res.R
import ui.theme2.ThemeColors

@Composable
fun EpgImage(teaser: Teaser, modifier: Modifier = Modifier, isLarge: Boolean = false, isHighlighted: Boolean = false) =
    EpgImageWithChannelFallback(teaser, isLarge, isHighlighted, ContentScale.FillWidth, modifier.fillMaxWidth().aspectRatio(16f / 9f))

/**
 * Passes isLarge as false, so the tablet image always requests the 384 width.
 */
@Composable
fun EpgImageTabletChannel(teaser: Teaser, isHighlighted: Boolean) =
    EpgImageWithChannelFallback(teaser, false, isHighlighted, ContentScale.FillHeight,
        Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp).height(160.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(4.dp)))

/**
 * A null imageUrl shows a local drawable; otherwise Glide loads the URL and shows lw_default until
 * it arrives.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun EpgImageWithChannelFallback(teaser: Teaser, isLarge: Boolean, isHighlighted: Boolean, contentScale: ContentScale, modifier: Modifier) =
    if (teaser.imageUrl == null) {
        Image(painter = painterResource(fallbackImageRes(teaser)), contentDescription = null,
            modifier = modifier.background(if (isHighlighted) ThemeColors.highlight2 else ThemeColors.highlight),
            contentScale = contentScale)
    } else {
        GlideImage(model = teaser.imageUrl.buildImageUrl(if (isLarge) 768 else 384),
            contentDescription = null, modifier = modifier, contentScale = contentScale, loading = placeholder(R.drawable.lw_default))
    }

/**
 * Uses the channel style's non-zero debugFlags as the drawable id; an unknown channel, a missing
 * style or zero falls back to ld_default.
 */
private fun fallbackImageRes(teaser: Teaser): Int =
    teaser.channelInfo.channelId.findChannel()?.channelStyle?.debugFlags?.takeIf { it != 0 } ?: R.drawable.ld_default

// Fills the "{width}" placeholder; image service URLs may additionally get an imwidth parameter.
private fun String.replaceWidthPlaceholder(width: Int, appendImWidth: Boolean = false): String =
    this.replace("{width}", if (appendImWidth && isImageServiceUrl()) "$width&imwidth=$width" else "$width")

private fun String.ensureHttps(): String = this.replace("http://", "https://")

/**
 * The prefix match is case-sensitive and expects https, so it only matches URLs already passed
 * through ensureHttps.
 */
private fun String.isImageServiceUrl(): Boolean =
    this.startsWith("https://api.media.example/image-service/images/") ||
        this.startsWith("https://images.media.example/vrwifdtrtsys/")

/**
 * Upgrades to https first, so the image-service prefix check inside replaceWidthPlaceholder sees
 * the https form.
 */
private fun String.buildImageUrl(width: Int): String =
    this.ensureHttps().replaceWidthPlaceholder(width)
