/*
 * Builds the profile Repository by wrapping the given ProfileDao in ProfileRepositoryImpl.
 */
package app.profile.module

import app.data2.ProfileRepositoryImpl
import app.data2.Repository
import app.profiles.ProfileDao

object UserProfileModule {
    fun provideUserProfileRepository(
        userProfileDao: ProfileDao
    ): Repository {
        return ProfileRepositoryImpl(userProfileDao)
    }
}
