package profiles

import app.profiles.ProfileDao
import app.profiles.UserProfileEntity
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/** The stored profiles of the signed-in account, as they change. */
class GetProfilesUseCase @Inject constructor(private val profileDao: ProfileDao) {
    operator fun invoke(): Flow<List<UserProfileEntity>> = profileDao.observeProfiles()
}
