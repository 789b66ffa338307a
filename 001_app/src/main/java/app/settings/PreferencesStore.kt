/*
 * Keeps a single string in Preferences DataStore under a key named by a string resource. observe
 * emits the stored value as a flow, and save overwrites it inside a DataStore edit transaction.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import app.resources.ResourceProvider
import app.resources2.StringResources
import app.settings2.AppDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PreferencesStore(private val dataStore : DataStore<Preferences>, resourceProvider: ResourceProvider) : AppDataStore{
    /**
     * The key name is resolved once, at construction.
     */
    private val preferenceKey = stringPreferencesKey(resourceProvider.getString(
        StringResources.textTitle))
    override fun observe(): Flow<String> = dataStore.data.map {
            // An unset key is emitted as an empty string rather than null.
            preferences -> preferences[preferenceKey] ?: ""
    }

    override suspend fun save(value: String) {
        dataStore.edit { preferences -> preferences[preferenceKey] = value }
    }
}
