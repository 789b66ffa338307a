/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package de.briritra.elderio.lib;

public interface PlayerObserver {
}
