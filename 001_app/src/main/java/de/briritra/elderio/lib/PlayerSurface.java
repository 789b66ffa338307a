/*
 * Contract for reading and writing a float volume; no range is enforced here.
 */
package de.briritra.elderio.lib;

public interface PlayerSurface {
    float getVolume();

    void setVolume(float volume);
}
