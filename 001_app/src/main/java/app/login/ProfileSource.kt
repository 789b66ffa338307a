package app.login

import app.auth.model.ContentEntity
import app.state.UiState
import kotlinx.coroutines.flow.Flow

/** The account's profiles from the profiles endpoint. */
interface ProfileSource {
    fun loadProfiles(): Flow<UiState<List<ContentEntity>>>
}
