package de.fennevik.core.common.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import app.config2.EndpointConfig
import app.config3.AppEnvironment
import app.ard.model.Image
import java.io.InputStream

/**
 * A Glide UrlLoader for loading remote images.
 *
 * The `{width}` placeholder of the image URL is replaced with the requested width.
 */
class ImageUrlLoader(loader: ModelLoader<GlideUrl, InputStream>) : BaseGlideUrlLoader<Image>(loader) {
    /**
     * A Factory for image URL loaders.
     */
    class Factory : ModelLoaderFactory<Image, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Image, InputStream> {
            return ImageUrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            )
        }

        override fun teardown() {
            // Nothing required here
        }
    }

    override fun handles(model: Image): Boolean {
        // Models with an empty URL are not handled by this loader.
        return model.url.isNotEmpty()
    }

    override fun getUrl(model: Image?, widthPx: Int, heightPx: Int, options: Options): String {
        return buildImageUrl(model?.url, widthPx)
    }

    companion object {
        /** @return the image URL for the provided ressource and width, or an empty string without URL. */
        fun buildImageUrl(url: String?, widthPx: Int): String {
            // The URL is rewritten before the width is inserted, because the rewrite matches the
            // literal "w={width}". For example, in live, ".../image-service/images/x?w={width}" at
            // 320 px becomes ".../x?imwidth=320". A null URL gives "".
            return url?.rewriteLiveUrl()?.replaceWidth(widthPx) ?: ""
        }

        private fun String.replaceWidth(widthPx: Int): String {
            // Every occurrence of the placeholder is replaced.
            return this.replace("{width}", widthPx.toString())
        }

        // Image service URLs use the imwidth parameter in live and beta environments.
        private fun String.rewriteLiveUrl(): String {
            val isLiveOrBetaEnvironment = listOf(
                EndpointConfig.Environment.LIVE,
                EndpointConfig.Environment.BETA
            ).contains(AppEnvironment.environment)
            // Only image-service URLs in live or beta are rewritten; all other URLs keep the w
            // parameter.
            return when (this.startsWith("https://api.media.example/image-service/images/") && isLiveOrBetaEnvironment) {
                true -> replace("w={width}", "imwidth={width}")
                else -> this
            }
        }
    }
}
