package app.profiles2

import app.state.FetchError

/**
 * States of the profile list shown on the profiles screen.
 */
sealed interface ProfileState {

    /**
     * Built only from a non-empty list; an empty success becomes ProfileEmpty instead.
     */
    data class Data(val profiles: List<Profile>) : ProfileState
    data class Error(val errorReason: FetchError) : ProfileState
}
