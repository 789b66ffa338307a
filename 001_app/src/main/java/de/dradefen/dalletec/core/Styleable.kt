/*
 * Lets code name the app's styleable arrays as Styleable.
 */
package de.dradefen.dalletec.core

typealias Styleable = R.styleable
