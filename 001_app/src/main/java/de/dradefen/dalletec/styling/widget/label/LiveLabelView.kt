/*
 * Label that serves as an ExpiryCountdown listener. Each tick rewrites its text as a countdown
 * string, and when the countdown finishes it shows the fixed live text.
 */
package de.dradefen.dalletec.styling.widget.label

import android.content.Context
import android.util.AttributeSet
import countdown.ExpiryCountdown
import res.StringResources
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LiveLabelView : LabelView, ExpiryCountdown.CountdownListener {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onFinish() {
        text = resources.getString(StringResources.liveLabel)
    }

    override fun onTick(remainingTime: Long) {
        val remainingTimeMs = remainingTime.toDuration(DurationUnit.MILLISECONDS)
        // Splits the milliseconds into hours, minutes and seconds. Hours are dropped, and seconds
        // are passed before minutes to the format. For example, 125000 ms gives 0 h, 2 min, 5 s
        // and the arguments 5, 2.
        remainingTimeMs.toComponents { hours, minutes, seconds, _ ->

        text = resources.getString(StringResources.liveCountdown, seconds, minutes)
        }
    }
}
