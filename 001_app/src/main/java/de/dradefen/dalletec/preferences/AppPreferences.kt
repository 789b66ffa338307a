/*
 * Reads and writes the last chosen channel ids for two screens and the autoplay switch in an
 * injected SharedPreferences. The autoplay key is read from a string resource, while the channel
 * keys are fixed strings.
 */
package de.dradefen.dalletec.preferences

import android.content.SharedPreferences

import de.fennevik.core.common.resources.ResourceProvider
import de.dradefen.dalletec.R

import javax.inject.Inject

class AppPreferences @Inject constructor(
	private val resourceProvider: ResourceProvider, private val sharedPreferences: SharedPreferences
) {

	private val KEY_LAST_AZ_CHANNEL = "last_channel"
	private val KEY_LAST_HIGHLIGHTS_CHANNEL = "last_channel_highlights"

	/**
	 * When nothing is stored, this returns "ard"; the elvis operator also maps a null result to
	 * "ard", so callers never get null.
	 */
	fun getLastAlphabetSelectedChannelId(): String = sharedPreferences.getString(KEY_LAST_AZ_CHANNEL, "ard") ?: "ard"

	fun getLastHighlightsChannelId(): String = sharedPreferences.getString(KEY_LAST_HIGHLIGHTS_CHANNEL, "ard") ?: "ard"

	/**
	 * apply() updates the in-memory values at once and writes them to disk in the background,
	 * without reporting failure.
	 */
	fun saveLastHighlightsChannelId(id: String) = sharedPreferences.edit().putString(KEY_LAST_HIGHLIGHTS_CHANNEL, id).apply()

	fun saveLastAlphabetSelectedChannelId(id: String) = sharedPreferences.edit().putString(KEY_LAST_AZ_CHANNEL, id).apply()

	/**
	 * Autoplay defaults to true until it is saved, and the key must keep the same resource text or
	 * stored choices are lost.
	 */
	fun isAutoPlayEnabled() = sharedPreferences.getBoolean(resourceProvider.getString(R.string.settings_autoplay), true)

	fun enableAutoPlay(enable: Boolean) = sharedPreferences.edit().putBoolean(resourceProvider.getString(R.string.settings_autoplay), enable).apply()
}
