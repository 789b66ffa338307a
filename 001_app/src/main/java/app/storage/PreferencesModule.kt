/*
 * Builds the preferences DataStore and wraps it in the AppDataStore implementation.
 * createDataStore has to run first, because createRepository takes its DataStore as input.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.settings.PreferencesStore
import app.settings2.AppDataStore
import java.io.File
import resources.ResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PreferencesModule {
    fun createRepository(
        dataStore: DataStore<Preferences>,
        resourceProvider: ResourceProvider
    ): AppDataStore {
        return PreferencesStore(
            dataStore,
            resourceProvider
        )
    }

    /**
     * Each call creates a new DataStore on the same file, and DataStore allows only one active
     * instance per file, so this should be called once.
     */
    fun createDataStore(context: Context): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                emptyPreferences()
            },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { context.preferencesFile }
        )
    }

    /**
     * preferencesDataStoreFile resolves this name inside the app's datastore directory.
     */
    private val Context.preferencesFile: File
        get() = preferencesDataStoreFile(
            "data_store_preferences"
        )
}
