package de.dradefen.dalletec.styling.widget.label

import android.content.Context
import android.util.AttributeSet
import countdown.ExpiryCountdown
import de.dradefen.dalletec.styling.widget.ARDTextView
import res.TimeFormatter

/** The label that shows a teaser's time or duration. */
class TimeLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ARDTextView(context, attrs), ExpiryCountdown.CountdownListener {

    /** Shows the start time of a scheduled live event. */
    fun setUp(startTime: Long) {
        text = TimeFormatter.formatTimeShort(startTime)
    }

    // The start time stays while the event counts down to it.
    override fun onTick(millisUntilFinished: Long) {}

    // Once the event runs the live label says so, and the start time gives way.
    override fun onFinish() {
        visibility = GONE
    }
}
