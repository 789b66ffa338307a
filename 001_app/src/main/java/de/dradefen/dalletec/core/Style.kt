/*
 * Lets code name the app's style resources as Style.
 */
package de.dradefen.dalletec.core

typealias Style = R.style
