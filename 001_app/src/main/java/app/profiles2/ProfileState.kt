package app.profiles2

import app.auth.model.ContentEntity
import app.state.FetchError

/**
 * States of the profile list shown on the profiles screen.
 */
sealed interface ProfileState {

    /**
     * Built only from a non-empty list; an empty success becomes ProfileLoginRequired instead.
     */
    data class Data(val profiles: List<ContentEntity>) : ProfileState
    data class Error(val errorReason: FetchError) : ProfileState
}

/** While the profiles load. */
data object ProfileDefaults : ProfileState

/** No account is signed in, so there are no profiles: the screen offers the login. */
data object ProfileLoginRequired : ProfileState
