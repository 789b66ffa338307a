/*
 * Loads the logged-in user's profiles as a flow of UiState. When nobody is logged in it returns a
 * single Success with an empty list. Otherwise it passes transformFlow a block that executes the
 * getProfiles request and a mapper that marks a profile as selected when its uid equals the
 * current user id, running on ioDispatcher.
 */
package app.login

import ard.api.UserApi
import app.auth.TokenService
import app.auth.model.ContentEntity
import app.auth.profile.toProfile
import app.auth2.AuthProvider
import app.callback.transformFlow
import app.state.UiState
import de.dradefen.dalletec.api.services.ard.AmsProfile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class ProfileSourceImpl(
    private val amsLoginService: UserApi,
    private val authProvider: AuthProvider,
    private val ardAuthService: TokenService,
    private val ioDispatcher: CoroutineDispatcher,
) : ProfileSource {

    override fun loadProfiles(): Flow<UiState<List<ContentEntity>>> {
        if (!authProvider.isLoggedIn()) return flowOf(UiState.Success(emptyList<ContentEntity>()))
        // The user id is read once, when loadProfiles is called, so a later change of user does
        // not alter a flow already returned.
        val selectedId = authProvider.getUserId()
        return transformFlow({ profiles: List<AmsProfile> ->
            profiles.map { it.toProfile(it.uid == selectedId) }
        }) {
            amsLoginService.getProfiles().execute()
        }.flowOn(ioDispatcher)
    }
}
