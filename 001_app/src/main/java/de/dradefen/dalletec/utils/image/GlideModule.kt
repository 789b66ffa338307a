/*
 * Configures the app-wide Glide instance that is generated from this annotated module. Glide calls
 * applyOptions to shrink the memory cache on older devices, then registerComponents to register
 * the Image loader. After that, Image models can be passed straight to load().
 */
package de.dradefen.dalletec.utils.image

import android.content.Context
import android.os.Build

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

import de.dradefen.dalletec.domain.uimodels.common.Image

import java.io.InputStream

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        // Memory cache sized for a single screen below API 24
        if (Build.VERSION.SDK_INT < 24) {
            // One screen's worth of pixels caps the in-memory bitmap cache. This trades reload
            // speed for a smaller heap footprint on these devices.
            builder.setMemorySizeCalculator(
                MemorySizeCalculator.Builder(context)
                    .setMemoryCacheScreens(1f)
            )
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // Prepending puts this factory ahead of any other Image-to-InputStream loader, so it is
        // tried first.
        registry.prepend(Image::class.java, InputStream::class.java, BaseImageLoader.Factory())
    }
}
