/*
 * Lets code name the app's dimension resources as DimenRes.
 */
package de.dradefen.dalletec.core

typealias DimenRes = R.dimen
