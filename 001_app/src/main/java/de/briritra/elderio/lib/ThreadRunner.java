/*
 * Runs a Function2 block for a view on a given Thread and may throw InterruptedException.
 */
package de.briritra.elderio.lib;

import app.player.bridge.ThreadedDispatcher;

import kotlin.jvm.functions.Function2;

public interface ThreadRunner {
    ThreadedDispatcher runOnThread(EldeRioView play, Thread context, Function2 block) throws InterruptedException;
}
