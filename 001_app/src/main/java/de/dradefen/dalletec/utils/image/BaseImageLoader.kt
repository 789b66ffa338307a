/*
 * Lets Glide load an Image model by turning its url into a string URL, with any "{width}"
 * placeholder replaced by the width Glide requests. The actual fetch goes to the
 * GlideUrl-to-InputStream loader, which the nested Factory takes from Glide's registry.
 */
package de.dradefen.dalletec.utils.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

import de.dradefen.dalletec.domain.uimodels.common.Image

import java.io.InputStream

class BaseImageLoader(loader: ModelLoader<GlideUrl, InputStream>) : BaseGlideUrlLoader<Image>(loader) {

    override fun getUrl(model: Image?, width: Int, height: Int, options: Options?): String {
        return model?.url?.replace("{width}", width.toString()) ?: ""
    }

    /**
     * Images with an empty url are refused here, so Glide does not route them to this loader.
     */
    override fun handles(model: Image) = model.url.isNotEmpty()

    class Factory : ModelLoaderFactory<Image, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Image, InputStream> {
            return BaseImageLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        override fun teardown() {
        }
    }
}
