/*
 * Singleton Gson type token for an ArrayList of strings, the list shape stored as search history.
 */
package de.dradefen.dalletec.domain.uimodels.search

import com.google.gson.reflect.TypeToken

object HistoryStringListTypeToken : TypeToken<ArrayList<String>>()
