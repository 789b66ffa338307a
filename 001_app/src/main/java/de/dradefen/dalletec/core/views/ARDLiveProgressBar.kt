/*
 * A bar that fills from the left in proportion to where currentValue lies between minValue and
 * maxValue. It can also advance on its own timer. A main-looper Handler reposts updateRunnable
 * every updateFrequency ms and adds updateStep on each tick, as long as updates are enabled and
 * the view is attached. Every change of value or bounds goes through updateProgress. That method
 * clamps to the max, splits the width between the two rectangles drawn in onDraw, and at the max
 * stops ticking and posts onEnd. Widths stay 0 until onSizeChanged sets the full width in
 * defaultRect.right.
 */
package de.dradefen.dalletec.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import de.dradefen.dalletec.core.R
import kotlin.math.min

class ARDLiveProgressBar : View {

    private var currentValue: Long = 0
    private var minValue: Long = 0
    private var progressListener: OnProgressListener? = null

    companion object {
        /**
         * With the defaults, 1000 ms and a step of 1000, the value grows by 1000 each second. If
         * values are milliseconds, the bar keeps pace with real time.
         */
        const val UPDATE_FREQUENCY = 1000L
    }

    private var updateFrequency = UPDATE_FREQUENCY
    private var updateStep = 1000L

    /**
     * Until setMax is called the end is effectively unreachable, so the fill stays near zero.
     */
    private var maxValue: Long = Long.MAX_VALUE
    private val progressPaint = Paint()
    private val defaultPaint = Paint()
    private val progressRect = RectF()
    private val defaultRect = RectF()
    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * Two things read or set this flag. The runnable checks it before each tick, and
     * updateProgress clears it when the max is reached.
     */
    private var updateEnabled = true
    private lateinit var updateRunnable: Runnable

    interface OnProgressListener {
        fun onEnd(progressBar: ARDLiveProgressBar)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ARDLiveProgressBar).run {
            progressPaint.color = getColor(R.styleable.ARDLiveProgressBar_liveProgressColor, Color.WHITE)
            defaultPaint.color = getColor(R.styleable.ARDLiveProgressBar_liveRemainingColor, Color.BLACK)
            updateEnabled = getBoolean(R.styleable.ARDLiveProgressBar_liveUpdateEnabled, true)

            recycle()
        }

        progressPaint.isAntiAlias = true
        defaultPaint.isAntiAlias = true

        // In the layout editor preview, currentValue is set to half of maxValue.
        val isPreview = isInEditMode
        if (isPreview) {
            currentValue = maxValue / 2
            updateProgress()
        }

        // The runnable stops rescheduling itself once updates are disabled or the view is
        // detached. After that, only start(), enableUpdate(true) or a new attach restarts it.
        updateRunnable = object : Runnable {
            override fun run() {
                if (updateEnabled && isAttachedToWindow) {
                    currentValue += updateStep
                    updateProgress()

                    updateHandler.postDelayed(this, updateFrequency)
                }
            }
        }

        // This may post before the view is attached. If it is still detached when the tick runs,
        // the tick does nothing, and onAttachedToWindow posts it again.
        if (updateEnabled) {
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (updateEnabled) {
            start()
        }
    }

    /**
     * Sets the heights and the full width. updateProgress runs last because it computes the split
     * point from defaultRect.right.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        progressRect.top = 0f
        progressRect.bottom = h.toFloat()

        defaultRect.top = progressRect.top
        defaultRect.bottom = progressRect.bottom
        defaultRect.right = w.toFloat()

        updateProgress()
    }

    /**
     * The filled part is drawn first, then the remaining part. The two meet at defaultRect.left.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas!!.save()

        canvas.drawRect(progressRect, progressPaint)
        canvas.drawRect(defaultRect, defaultPaint)

        canvas.restore()
    }

    fun setProgressListener(listener: OnProgressListener) {
        progressListener = listener
    }

    /**
     * Resets the values only. Nothing is redrawn and the tick state is left unchanged until the
     * next updateProgress.
     */
    fun clear() {
        maxValue = Long.MAX_VALUE
        minValue = 0L
        currentValue = 0L
    }

    fun setMin(min: Long) {
        minValue = min
        updateProgress()
    }

    fun setMax(max: Long) {
        maxValue = max
        updateProgress()
    }

    /**
     * A new tick is posted only on a switch from disabled to enabled. Removing callbacks first
     * keeps a single repost chain.
     */
    fun enableUpdate(enable: Boolean) {
        if (!updateEnabled && enable) {
            updateHandler.removeCallbacks(updateRunnable)
            updateHandler.post(updateRunnable)
        }

        updateEnabled = enable
    }

    fun setProgress(value: Long) {
        currentValue = value
        updateProgress()
    }

    fun getProgress(): Long {
        return currentValue
    }

    fun setUpdateFrequency(frequency: Long) {
        updateFrequency = frequency
    }

    fun setUpdateStep(step: Long) {
        updateStep = step
    }

    /**
     * Calling removeCallbacks before post keeps one chain running even when start runs twice, once
     * from init and once from attach.
     */
    fun start() {
        updateEnabled = true
        updateHandler.removeCallbacks(updateRunnable)
        updateHandler.post(updateRunnable)
    }

    /**
     * A tick that is already pending still runs once, but it sees the flag and neither advances
     * nor reposts.
     */
    fun stop() {
        updateEnabled = false
    }

    /**
     * Example: with min 0, max 10000, current 2500 and a width of 400 px, percent is 0.25. The
     * filled rectangle then ends at 100 and the remaining one spans 100 to 400.
     */
    private fun updateProgress() {
        if (currentValue > maxValue) {
            currentValue = maxValue
        }

        val progress = currentValue.toFloat()
        val percent: Float = min((progress - minValue) / (maxValue - minValue), 1.0f)
        progressRect.right = defaultRect.right * percent
        defaultRect.left = progressRect.right
        invalidate()

        // Reaching the max, including by clamping, fires onEnd. This happens again on every later
        // updateProgress at the max, such as setMax or a resize.
        if (currentValue == maxValue) {
            updateEnabled = false

            post {
                progressListener?.onEnd(this)
            }
        }
    }
}
