/*
 * Extension helpers load an Image, a URL string or a drawable resource into an ImageView through
 * GlideApp. Each one first checks that the owning Activity is not destroyed. Overloads that take a
 * Context tie the request to that context's lifecycle, and the rest tie it to the view.
 * isDestroyed finds the Activity by unwrapping ContextWrapper layers with findActivityContext.
 */
@file:JvmName("GlideModuleKt")

package de.dradefen.dalletec.utils.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import de.dradefen.dalletec.domain.uimodels.common.Image

/**
 * Recurses through baseContext until it reaches an Activity. It returns null when the chain ends
 * at a context that is neither an Activity nor a wrapper.
 */
fun Context.findActivityContext(): Context? {
    return when {
        this is Activity -> this
        this is ContextWrapper -> this.baseContext.findActivityContext()
        else -> null
    }
}

/**
 * A context with no Activity behind it counts as not destroyed, so loading goes ahead.
 */
fun Context.isDestroyed(): Boolean {
    return when {
        this is Activity -> this.isDestroyed
        this is ContextWrapper -> this.findActivityContext()?.let {
            when (it) {
                is Activity -> it.isDestroyed
                else -> false
            }
        } ?: false
        else -> false
    }
}

fun ImageView.loadImage(image: Image?) {
    // This returns early because Glide refuses to start a load for a destroyed Activity and throws
    // instead.
    if (this.context.isDestroyed()) { return }
    GlideApp.with(this)
        .load(image)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadImage(context: Context, image: Image?) {
    if (context.isDestroyed()) { return }
    GlideApp.with(context)
        .load(image)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadImage(context: Context, url: String?) {
    if (context.isDestroyed()) { return }
    GlideApp.with(context)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadImage(url: String?) {
    if (this.context.isDestroyed()) { return }
    GlideApp.with(this)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * The placeholder drawable is shown until the image arrives or the load ends.
 */
fun ImageView.loadImage(image: Image?, placeholder: Int) {
    if (this.context.isDestroyed()) { return }
    GlideApp.with(this)
        .load(image)
        .placeholder(placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadImage(context: Context, image: Image?, placeholder: Int) {
    if (context.isDestroyed()) { return }
    GlideApp.with(context)
        .load(image)
        .placeholder(placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadImage(url: String?, placeholder: Int) {
    if (this.context.isDestroyed()) { return }
    GlideApp.with(this)
        .load(url)
        .placeholder(placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadImage(context: Context, url: String?, placeholder: Int) {
    if (context.isDestroyed()) { return }
    GlideApp.with(context)
        .load(url)
        .placeholder(placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * The thumbnail request loads the low-quality URL next to the full Image and shows whichever
 * arrives first until the full one is ready. dontAnimate skips the crossfade, and dontTransform
 * skips any scaling transformation.
 */
fun ImageView.loadImage(lowQualityUrl: String?, image: Image?) {
    if (this.context.isDestroyed()) { return }
    GlideApp.with(this)
        .load(image)
        .thumbnail(
            GlideApp.with(this)
                .load(lowQualityUrl)
        )
        .dontAnimate()
        .dontTransform()
        .into(this)
}

fun ImageView.loadImage(context: Context, lowQualityUrl: String?, image: Image?) {
    if (context.isDestroyed()) { return }
    // The main request is bound to the given context, while the thumbnail request is built from
    // the view itself.
    GlideApp.with(context)
        .load(image)
        .thumbnail(
            GlideApp.with(this)
                .load(lowQualityUrl)
        )
        .dontAnimate()
        .dontTransform()
        .into(this)
}

/**
 * Resource drawables load without a crossfade or placeholder.
 */
fun ImageView.loadImage(@DrawableRes icon: Int) {
    if (this.context.isDestroyed()) { return }
    GlideApp.with(this)
        .load(icon)
        .into(this)
}

fun ImageView.loadImage(context: Context, @DrawableRes icon: Int) {
    if (context.isDestroyed()) { return }
    GlideApp.with(context)
        .load(icon)
        .into(this)
}
