/*
 * Builds a ProfileRepositoryImpl from the two profile sources and a dispatcher, and hands it back
 * typed as the ProfileRepository interface.
 */
package app.profile

import app.data2.Repository
import app.login.ProfileSource
import kotlinx.coroutines.CoroutineDispatcher

object ProfileRepositoryFactory {

    fun createRepository(
        profileDataSource: ProfileSource,
        profileLocalDataSource: Repository,
        ioDispatcher: CoroutineDispatcher,
    ): ProfileRepository {
        return ProfileRepositoryImpl(profileDataSource, profileLocalDataSource, ioDispatcher)
    }
}
