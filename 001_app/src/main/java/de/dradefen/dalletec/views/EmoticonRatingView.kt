/*
 * Shows a row of five images from a layout; a click toggles the first, third, fourth and fifth
 * between visible and gone. The state lives in status, which holds a View visibility constant.
 * updateStatus applies status to those four images and colours the second with the theme accent
 * while they are shown, or with the window background otherwise. Clicks go through the listener
 * from getClickListener to onClick. While collapsed, only the second image is visible and so can
 * receive clicks.
 */
package de.dradefen.dalletec.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.R

class EmoticonRatingView : LinearLayoutCompat, View.OnClickListener {
    private var status = GONE
    /**
     * Property initializers run before the constructor body calls init, so this listener already
     * exists when init attaches it.
     */
    private var ratingClickListener: OnClickListener = getClickListener()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun init(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val container = inflater.inflate(R.layout.emoticon_rating_view, this)

        // Because status starts as GONE, this call hides four of the images right after inflation.
        updateStatus()
        container.findViewById<AppCompatImageView>(R.id.ratingIV1).setOnClickListener(ratingClickListener)
        container.findViewById<AppCompatImageView>(R.id.ratingIV2).setOnClickListener(ratingClickListener)
        container.findViewById<AppCompatImageView>(R.id.ratingIV3).setOnClickListener(ratingClickListener)
        container.findViewById<AppCompatImageView>(R.id.ratingIV4).setOnClickListener(ratingClickListener)
        container.findViewById<AppCompatImageView>(R.id.ratingIV5).setOnClickListener(ratingClickListener)
    }

    fun getClickListener(): OnClickListener {
        return object : OnClickListener {
            override fun onClick(v: View?) {
                this@EmoticonRatingView.onClick(v)
            }
        }
    }

    override fun onClick(v: View?) {
        // Only GONE and VISIBLE are toggled; any other value stays as it is, although updateStatus
        // still runs.
        if (status == GONE)
            status = VISIBLE
        else if (status == VISIBLE)
            status = GONE
        updateStatus()
    }

    fun updateStatus() {
        if (status == VISIBLE) {
            findViewById<AppCompatImageView>(R.id.ratingIV2).setBackgroundColor(getThemeColor(R.attr.colorAccent))
        } else {
            findViewById<AppCompatImageView>(R.id.ratingIV2).setBackgroundColor(getThemeColor(android.R.attr.windowBackground))
        }
        // status is passed straight to visibility, so it must stay one of View's visibility
        // constants.
        findViewById<AppCompatImageView>(R.id.ratingIV1).visibility = status
        findViewById<AppCompatImageView>(R.id.ratingIV3).visibility = status
        findViewById<AppCompatImageView>(R.id.ratingIV4).visibility = status
        findViewById<AppCompatImageView>(R.id.ratingIV5).visibility = status
    }

}
