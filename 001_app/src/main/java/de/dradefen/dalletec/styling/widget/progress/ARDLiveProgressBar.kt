/*
 * Horizontal bar that fills in proportion to progress between a minimum and maximum, with all
 * three held as Long milliseconds. When running, a main-thread ticker posted on the shared handler
 * adds updateFrequency to progress every updateFrequency ms, so progress tracks wall time.
 * syncToNow snaps progress to the current epoch time. Each change goes through updateProgressRect,
 * which clamps progress, recomputes the filled width and redraws. Attaching restarts the ticker
 * and detaching removes it, while running keeps its value.
 */
package de.dradefen.dalletec.styling.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.teaser2.ViewHelpers
import java.util.Calendar
import java.util.TimeZone
import res.AttrIds
import res.DefaultStyles
import theme.ThemeAttrs

class ARDLiveProgressBar : View {
    companion object {
        // The ticker's view of the bar's private state (LiveProgressTicker.java).
        @JvmStatic fun isRunningOf(bar: ARDLiveProgressBar) = bar.running
        @JvmStatic fun getProgressOf(bar: ARDLiveProgressBar) = bar.progress
        @JvmStatic fun setProgressOf(bar: ARDLiveProgressBar, value: Long) { bar.progress = value }
        @JvmStatic fun getUpdateFrequencyOf(bar: ARDLiveProgressBar) = bar.updateFrequency
        @JvmStatic fun refresh(bar: ARDLiveProgressBar) = bar.updateProgressRect()
        @JvmStatic fun getHandlerOf(bar: ARDLiveProgressBar) = bar.handler
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DefaultStyles.attrLg)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, AttrIds.buttonAttrs, defStyleAttr, 0)
        // Colours, radius and the running flag all come from one styled array. Both paint colours
        // fall back to the theme's default colour, with the background using its selected overlay.
        alwaysDisplayRemainingProgress = array.getBoolean(AttrIds.buttonAttrsIndex0, true)
        cornerRadius = array.getDimensionPixelOffset(AttrIds.buttonAttrsIndex3, 0).toFloat()

        progressPaint.color = array.getColor(
            AttrIds.buttonAttrsIndex2,
            ViewHelpers.resolveThemeColor(context, ThemeAttrs.defaultColorAttr)
        )
        defaultPaint.color =
            array.getColor(
                AttrIds.buttonAttrsIndex1,
                ViewHelpers.getSelectedOverlayColor(ViewHelpers.resolveThemeColor(context, ThemeAttrs.defaultColorAttr))
            )
        running = array.getBoolean(AttrIds.buttonAttrsIndex4, false)

        array.recycle()

        progressPaint.isAntiAlias = true
        defaultPaint.isAntiAlias = true
        // The layout preview shows the bar half filled; with the default maximum that is
        // Long.MAX_VALUE / 2.
        if (isInEditMode) {
            progress = maximum / 2
            updateProgressRect()
        }
        if (running) {
            startUpdates()
        }
    }

    private var alwaysDisplayRemainingProgress: Boolean = false

    private var minimum: Long = 0L
    /**
     * Long.MAX_VALUE as the maximum means a bar with no configured range stays almost empty for
     * any realistic timestamp.
     */
    private var maximum: Long = Long.MAX_VALUE
    private var progress: Long = 0L

    private val progressPaint: Paint = Paint()
    private val defaultPaint: Paint = Paint()

    private val progressRect: RectF = RectF()
    private val backgroundRect: RectF = RectF()

    /**
     * Milliseconds, used both as the progress increment and as the delay between ticks.
     */
    private var updateFrequency: Long = 5000L
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var updateRunnable: Runnable = de.dradefen.dalletec.styling.widget.progress.LiveProgressTicker(this)

    private var cornerRadius: Float = 0f
    private var running: Boolean = false

    fun getProgress() = progress

    fun setProgressListener(listener: ProgressListener) {}

    /**
     * Only a switch from stopped to running schedules the ticker. Removing pending callbacks first
     * prevents two tickers from running at once.
     */
    fun setRunning(enable: Boolean) {
        if (!running && enable) {
            stopUpdates()
            startUpdates()
        }
        // Setting this after posting still works, because the ticker runs later on the main
        // looper. Setting false needs no removal: the ticker simply stops rescheduling.
        running = enable
    }

    fun syncToNow() {
        // Calendar.timeInMillis is epoch milliseconds whatever the zone, so min and max must be
        // epoch bounds for this to land in range.
        progress = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        updateProgressRect()
    }

    /**
     * Resyncs before restarting, because no ticks ran while the bar was detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (running) {
            syncToNow()
            stopUpdates()
            startUpdates()
        }
    }

    /**
     * running stays true, so a later reattach picks updates up again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (running) {
            syncToNow()
            stopUpdates()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The background track appears only once progress is positive, or at exactly zero when the
        // flag asks for it. The filled part is always drawn.
        if (progress > 0 || (progress == 0L && alwaysDisplayRemainingProgress))
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, defaultPaint)
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both rects span the full height. progressRect.left stays at the RectF default of 0, so
        // only its right edge moves.
        progressRect.top = 0f
        progressRect.bottom = h.toFloat()

        backgroundRect.left = 0f
        backgroundRect.top = 0f
        backgroundRect.bottom = progressRect.bottom
        backgroundRect.right = w.toFloat()
        updateProgressRect()
    }

    fun setAlwaysDisplayRemainingProgress(enable: Boolean) {
        this.alwaysDisplayRemainingProgress = enable
        invalidate()
    }

    private fun stopUpdates() {
        handler.removeCallbacks(updateRunnable)
    }

    fun setDefaultColor(color: Int) {
        defaultPaint.color = color
        invalidate()
    }

    fun setMax(max: Long) {
        this.maximum = max
        updateProgressRect()
    }

    fun setMin(min: Long) {
        this.minimum = min
        updateProgressRect()
    }

    fun setProgress(progress: Long) {
        this.progress = progress
        updateProgressRect()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /**
     * Takes effect at the next tick, since the ticker reads the field on every run.
     */
    fun setUpdateFrequency(frequency: Long) {
        updateFrequency = frequency
    }

    private fun updateProgressRect() {
        val min = minimum
        val max = maximum
        var progress: Long = progress
        // Clamps into [min, max] and stores the result, so callers may pass values outside the
        // range.
        progress = Math.max(Math.min(progress, max), min)
        this.progress = progress

        // The fraction of the range scales the track width. For example, min 0, max 100, progress
        // 25 and width 200 give part 0.25 and a right edge of 50.
        val part = (progress - min) / (max - min).toDouble()
        progressRect.right = (backgroundRect.width() * part).toFloat()
        invalidate()

        // Reaching the maximum posts onFinished to run after the current pass, not inline.
        if (progress == max) {
            post { onFinished() }
        }
    }

    private fun startUpdates() {
        handler.post(updateRunnable)
    }

    private fun onFinished() {
    }

    // Advances the progress by the update frequency and reschedules itself while running
    private class LiveProgressTicker(private val progressBar: ARDLiveProgressBar) : Runnable {
        override fun run() {
            if (progressBar.running) {
                // Each run adds one interval and reschedules itself after that same interval. With
                // 5000 ms, progress grows by 5000 every five seconds for as long as running is
                // true.
                progressBar.progress += progressBar.updateFrequency
                progressBar.updateProgressRect()
                progressBar.handler.postDelayed(this, progressBar.updateFrequency)
            }
        }
    }

    interface ProgressListener
}
