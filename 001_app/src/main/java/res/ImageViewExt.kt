/*
 * Loads and clears ImageView content through Glide, skipping every request when the view's context
 * unwraps to an Activity that is already destroyed. The extension functions do the work, and the
 * top-level two-argument functions and the ImageViewExt object only forward to them. The
 * WithOptions variants add the shared placeholder and an explicit cross-fade factory, while
 * loadImage and loadUrl use Glide's default cross-fade.
 */
package res

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.ard.model.Image
import app.res.DrawableResources

private val placeholderRes = DrawableResources.imagePlaceholder

fun ImageView.clearImage() {
    if (context.isActivityDestroyed()) return
    Glide.with(this).clear(this)
}

/**
 * Walks down the ContextWrapper chain through baseContext until it meets an Activity, and returns
 * null when the chain ends in a context that is neither, such as the application context.
 */
fun Context.findActivity(): Context? {
    if (this is Activity) return this
    if (this is ContextWrapper) return baseContext.findActivity()
    return null
}

/**
 * A context with no Activity behind it counts as not destroyed, so loads still go ahead for it.
 */
private fun Context.isActivityDestroyed(): Boolean =
    findActivity() is Activity && (findActivity() as Activity).isDestroyed

fun ImageView.loadResource(@DrawableRes resId: Int) {
    if (context.isActivityDestroyed()) return
    Glide.with(this).load(resId).into(this)
}

fun ImageView.loadImage(image: Image?) {
    if (context.isActivityDestroyed()) return
    Glide.with(this).load(image?.url).transition(DrawableTransitionOptions.withCrossFade()).into(this)
}

fun ImageView.loadUrl(url: String?) {
    if (context.isActivityDestroyed()) return
    Glide.with(this).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(this)
}

fun ImageView.loadImageWithOptions(image: Image?) {
    if (context.isActivityDestroyed()) return
    // With cross-fade enabled, the placeholder fades out while the loaded image fades in, instead
    // of the image simply drawing over it.
    val options = DrawableCrossFadeFactory.Builder()
        .setCrossFadeEnabled(true)
        .build()
    Glide.with(this)
        .load(image?.url)
        .placeholder(placeholderRes)
        .transition(DrawableTransitionOptions.withCrossFade(options))
        .into(this)
}

fun ImageView.loadUrlWithOptions(url: String) {
    if (context.isActivityDestroyed()) return
    val options = DrawableCrossFadeFactory.Builder()
        .setCrossFadeEnabled(true)
        .build()
    Glide.with(this)
        .load(url)
        .placeholder(placeholderRes)
        .transition(DrawableTransitionOptions.withCrossFade(options))
        .into(this)
}

/**
 * The JvmName is needed because this function and the clearImage extension would otherwise compile
 * to the same static method signature in the file class.
 */
@JvmName("clearImageOf")
fun clearImage(imageView: ImageView) = imageView.clearImage()

@JvmName("loadImageOf")
fun loadImage(imageView: ImageView, image: Image?) = imageView.loadImage(image)

@JvmName("loadImageWithOptionsOf")
fun loadImageWithOptions(imageView: ImageView, image: Image?) = imageView.loadImageWithOptions(image)

@JvmName("loadUrlOf")
fun loadUrl(imageView: ImageView, url: String?) = imageView.loadUrl(url)

/** The same calls for callers that name the file: ImageViewExt.loadImage(view, image). */
object ImageViewExt {
    fun clearImage(imageView: ImageView) = imageView.clearImage()

    fun loadImage(imageView: ImageView, image: Image?) = imageView.loadImage(image)

    fun loadImageWithOptions(imageView: ImageView, image: Image?) = imageView.loadImageWithOptions(image)

    fun loadUrlWithOptions(imageView: ImageView, url: String) = imageView.loadUrlWithOptions(url)
}
