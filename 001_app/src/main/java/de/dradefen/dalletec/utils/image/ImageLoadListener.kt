/*
 * This base RequestListener collapses Glide's success and failure callbacks into one
 * onLoadFinished hook that subclasses implement.
 */
package de.dradefen.dalletec.utils.image

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

abstract class ImageLoadListener : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onLoadFinished()
        // Returning false leaves Glide's default handling in place, so the resource is still set
        // on the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        onLoadFinished()
        // Returning false here likewise lets Glide show any configured error drawable.
        return false
    }

    abstract fun onLoadFinished()

}
