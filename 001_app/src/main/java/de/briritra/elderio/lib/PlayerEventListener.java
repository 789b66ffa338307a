/*
 * Single-method callback that receives an ExternalEldeRioEvent.
 */
package de.briritra.elderio.lib;

public interface PlayerEventListener {
    void onEvent(ExternalEldeRioEvent externalEldeRioEvent);
}
