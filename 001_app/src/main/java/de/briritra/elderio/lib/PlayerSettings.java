/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package de.briritra.elderio.lib;

public abstract class PlayerSettings {
}
