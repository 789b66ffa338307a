/*
 * Provides two extensions for Coil's ImageRequest.Builder. One passes a Base64 image data URI to
 * the request as decoded bytes and any other string unchanged. The other uses one solid colour
 * image both while loading and when loading fails. PlaceholderImages forwards to both extensions.
 */
package app.ui

import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.util.Base64.DEFAULT
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import coil3.Image
import coil3.asImage
import coil3.request.ImageRequest
import kotlin.text.RegexOption.IGNORE_CASE

/**
 * Matches case-insensitively. Group 1 is the subtype, such as png or svg+xml, an optional charset
 * parameter is skipped, and group 2 is the payload.
 */
private val DATA_URI_PATTERN = """^data:image/([a-z+-]+);(?:charset=[a-z0-9-]+;)?base64,(.+)$""".toRegex(IGNORE_CASE)

// Base64 data URIs are decoded to bytes, anything else is passed on as is
fun ImageRequest.Builder.loadDataOrUrl(data: String) = apply {
    // matchEntire requires the whole string to fit, so a URL that merely contains "data:" falls
    // through to the else branch.
    val match = DATA_URI_PATTERN.matchEntire(data)
    if (match != null) {
        // Base64.decode throws IllegalArgumentException if the payload is not valid Base64.
        data(Base64.decode(match.groupValues[2], DEFAULT))
    } else {
        data(data)
    }
}

fun ImageRequest.Builder.placeholderAndErrorColor(color: Color): ImageRequest.Builder {
    val colorValue = color.toArgb()
    val placeholder = ColorDrawable(colorValue).asImage(true)
    // The same image instance serves as both the placeholder and the error result.
    return placeholder {
        placeholderResult(placeholder, it)
    }.error { request ->
        errorResult(placeholder, request)
    }
}

private fun placeholderResult(placeholder: Image, request: ImageRequest) = placeholder

private fun errorResult(placeholder: Image, request: ImageRequest) = placeholder

/** The helpers above, for callers that name them through this object. */
object PlaceholderImages {
    fun loadDataOrUrl(builder: ImageRequest.Builder, data: String) = builder.loadDataOrUrl(data)

    fun placeholderAndErrorColor(imageBuilder: ImageRequest.Builder, color: Color) = imageBuilder.placeholderAndErrorColor(color)
}
