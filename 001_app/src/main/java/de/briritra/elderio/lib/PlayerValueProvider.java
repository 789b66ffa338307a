/*
 * Single-method supplier that returns an untyped Object, which callers must cast.
 */
package de.briritra.elderio.lib;

public interface PlayerValueProvider {
    Object provideValue();
}
