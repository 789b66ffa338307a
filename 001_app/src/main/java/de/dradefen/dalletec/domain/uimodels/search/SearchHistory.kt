/*
 * Keeps a newest-first list of search keywords in memory. The list is loaded once from
 * SharedPreferences at construction, and the whole list is written back as JSON after every
 * change. Suggestions come from the in-memory list.
 */
package de.dradefen.dalletec.domain.uimodels.search

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

// Utility class for managing search history using SharedPreferences
class SearchHistory(private val sharedPreferences: SharedPreferences) {
    companion object {
        private const val KEY_SEARCH_HISTORY = "search_history_json"
        private const val MAX_HISTORY_SIZE = 130
    }

    /**
     * Read only at construction, so this instance's list is the working copy from then on.
     */
    private val history = loadHistory()

    private fun loadHistory(): ArrayList<String> {
        val json = sharedPreferences.getString(KEY_SEARCH_HISTORY, null)
        val type: Type = object : TypeToken<ArrayList<String>>() {}.type
        return if (json != null) Gson().fromJson(json, type) else arrayListOf()
    }

    private fun saveHistory() {
        sharedPreferences.edit().putString(KEY_SEARCH_HISTORY, Gson().toJson(history)).apply()
    }

    fun addToHistory(keyword: String) {
        if (keyword.isBlank()) return
        // Remove any existing entry (case-insensitive)
        history.find{it.lowercase() == keyword.lowercase() }?.let { history.remove(it) }
        // Add the new search keyword at the beginning.
        history.add(0, keyword)
        // Cap the history to the last 130 searches
        if (history.size > MAX_HISTORY_SIZE) {
            // Each call adds one entry, so removing index 130 drops just the oldest. For example,
            // 131 entries become 130.
            history.removeAt(MAX_HISTORY_SIZE)
        }
        saveHistory()
    }

    fun clearHistory() {
        history.clear()
        saveHistory()
    }

    fun getSuggestions(): List<SearchSuggestion> {
        return history.take(10).map { SearchSuggestion(it, true) }
    }

    fun getFilteredSuggestions(filter: String): List<SearchSuggestion> {
        // This is a case-insensitive substring match that keeps the three newest hits, and an
        // empty filter matches every entry.
        return history.filter { it.lowercase().contains(filter.lowercase()) }.take(3).map { SearchSuggestion(it, true) }
    }

    fun removeFromHistory(text: String) {
        // Unlike addToHistory, this removal is case-sensitive and removes only the first exact
        // match.
        history.remove(text)
        saveHistory()
    }
}
