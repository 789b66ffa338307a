/*
 * Counts down to a target time and reports each tick and the finish to every listener.
 * Construction reads the clock once. A far target first waits on an Rx timer until only the
 * threshold remains, a near target starts a CountDownTimer at once, and a past target starts
 * nothing. cancel stops whichever stage is active.
 */
package countdown

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

class ExpiryCountdown(
    private val targetTimeMillis: Long,
    val listeners: List<CountdownListener>,
) {
    private var timer: CountDownTimer? = null
    private var subscription: Disposable? = null

    init {
        val timeLeft = targetTimeMillis - System.currentTimeMillis()
        when {
            // For example, 20 minutes left waits 5 minutes, then ticks every second through the
            // final 15.
            timeLeft > LONG_THRESHOLD_MILLIS -> {
                scheduleTimer(timeLeft)
            }
            // A target already passed leaves negative time, which matches neither branch, so no
            // listener is ever called.
            timeLeft in 0..LONG_THRESHOLD_MILLIS -> {
                startTimer(timeLeft)
            }
        }
    }

    private fun createTimer(timeLeft: Long) = object : CountDownTimer(timeLeft, TICK_MILLIS) {
        override fun onTick(millisUntilFinished: Long) {
            listeners.forEach { it.onTick(millisUntilFinished) }
        }

        override fun onFinish() {
            listeners.forEach { it.onFinish() }
        }
    }

    // Waits until only the threshold is left, then starts the ticking countdown.
    private fun scheduleTimer(timeLeft: Long) {
        subscription?.dispose()
        subscription = Completable
            .timer(timeLeft - LONG_THRESHOLD_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resumeCountdown() }
    }

    private fun resumeCountdown() {
        startTimer(LONG_THRESHOLD_MILLIS)
    }

    private fun startTimer(timeLeft: Long) {
        timer = createTimer(timeLeft)
        timer?.start()
    }

    fun cancel() {
        timer?.cancel()
        subscription?.dispose()
    }

    interface CountdownListener {
        fun onTick(millisUntilFinished: Long)

        fun onFinish()
    }

    companion object {
        private val LONG_THRESHOLD_MILLIS = TimeUnit.MINUTES.toMillis(15)
        val TICK_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
}
