package profile

import app.profiles.ProfileDao
import app.profiles.UserProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/** The profile that is signed in now, null while there is none. */
class GetCurrentProfileUseCase @Inject constructor(private val profileDao: ProfileDao) {
    fun observe(): Flow<UserProfileEntity?> = profileDao.observeCurrentProfiles().map { it.firstOrNull() }
}
