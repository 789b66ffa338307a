/*
 * Hilt module installed in the singleton component. It builds a ProfileSource by handing the
 * injected UserApi, AuthProvider, TokenService and CoroutineDispatcher to ProfileSourceImpl.
 */
package app.auth.di

import ard.api.UserApi
import app.auth.TokenService
import app.auth2.AuthProvider
import kotlinx.coroutines.CoroutineDispatcher
import app.login.ProfileSourceImpl
import app.login.ProfileSource
import app.auth.profile.AccessTokenParser
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AuthModule {
    fun createSessionStore(): AccessTokenParser = AccessTokenParser()

    /**
     * This provider has no scope annotation, so Hilt calls it for every ProfileSource injection
     * and builds a new instance each time.
     */
    @Provides
    fun createAuthRepository(
        amsLoginService: UserApi,
        ardAuthService: TokenService,
        authProvider: AuthProvider,
        ioDispatcher: CoroutineDispatcher,
    ): ProfileSource = ProfileSourceImpl(amsLoginService, authProvider, ardAuthService, ioDispatcher)
}
