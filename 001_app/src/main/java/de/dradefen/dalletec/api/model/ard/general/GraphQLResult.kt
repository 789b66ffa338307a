/*
 * Wraps result data as a map from key to value.
 */
package de.dradefen.dalletec.api.model.ard.general

class GraphQLResult<T>(
	val data: Map<String, T>
) {
	/**
	 * Returns null when no entry is stored under the key.
	 */
	fun getData(page: String): T? = data[page]
}
