package usecase

import app.auth.model.ContentEntity
import app.auth.profile.AccessTokenParser
import app.auth2.AuthProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The profile of the current session, decoded from its access token; null while nobody is signed in. */
class GetCurrentProfileUseCase @Inject constructor(
    private val authProvider: AuthProvider,
    private val parser: AccessTokenParser,
) {
    operator fun invoke(): Flow<ContentEntity?> = authProvider.sessionStream.map {
        authProvider.accessToken?.let { token -> parser.fromAccessToken(token) }
    }
}
