/*
 * Lets code name the app's attribute resources as Attr.
 */
package de.dradefen.dalletec.core

typealias Attr = R.attr
