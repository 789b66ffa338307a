package de.briritra.elderio.lib;

import app.player.bridge.ThreadedDispatcher;

import bb.p_2;

public interface ThreadRunner {
    /**
     * May block the caller; InterruptedException must be caught or passed on.
     */
    ThreadedDispatcher runOnThread(EldeRioView play, Thread context, p_2 block) throws InterruptedException;
}
