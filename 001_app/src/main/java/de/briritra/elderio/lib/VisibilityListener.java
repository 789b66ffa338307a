/*
 * Callback that receives a new visibility as a boolean.
 */
package de.briritra.elderio.lib;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
