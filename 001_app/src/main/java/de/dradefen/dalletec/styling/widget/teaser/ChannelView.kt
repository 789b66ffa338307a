package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * A channel's logo on its channel colour: the tiles of the channel list and the channel icon of
 * the live now-and-next rows. Square, or as wide as its parent lays it out.
 */
class ChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val backgroundView = View(context)
    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private var square = true

    init {
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setChannelIconResource(@DrawableRes iconRes: Int) = imageView.setImageResource(iconRes)

    fun setChannelBackgroundColor(@ColorInt color: Int) = backgroundView.setBackgroundColor(color)

    fun setSquare(square: Boolean) {
        this.square = square
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, if (square) widthMeasureSpec else heightMeasureSpec)
    }
}
