/*
 * Self-rescheduling Runnable that advances a progress bar while the bar reports that it is
 * running. Each run adds the update frequency to the progress, redraws, and reposts itself on the
 * bar's handler after that same delay; with a frequency of 500, for example, progress grows by 500
 * every 500 ms.
 */
package de.dradefen.dalletec.styling.widget.progress;

import android.os.Handler;

public final class LiveProgressTicker implements Runnable {

    LiveProgressTicker(ARDLiveProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // Once the bar stops running, the tick neither advances nor reposts, which ends the loop.
        if (ARDLiveProgressBar.isRunningOf(this.progressBar)) {
            ARDLiveProgressBar bar = this.progressBar;
            ARDLiveProgressBar.setProgressOf(bar, ARDLiveProgressBar.getProgressOf(bar) + ARDLiveProgressBar.getUpdateFrequencyOf(this.progressBar));
            ARDLiveProgressBar.refresh(this.progressBar);
            // A detached bar is not reposted, so the loop stops when the view leaves its window.
            if (this.progressBar.isAttachedToWindow()) {
                Handler handler = ARDLiveProgressBar.getHandlerOf(this.progressBar);
                handler.postDelayed(this, ARDLiveProgressBar.getUpdateFrequencyOf(this.progressBar));
            }
        }
    }

    private final ARDLiveProgressBar progressBar;
}
