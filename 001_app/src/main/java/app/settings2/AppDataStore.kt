package app.settings2

import kotlinx.coroutines.flow.Flow

/** One stored text value that can be observed and replaced. */
interface AppDataStore {
    fun observe(): Flow<String>

    suspend fun save(value: String)
}
