/*
 * Turns the auth session stream into one-shot events for the activity. A coroutine in the view
 * model's scope collects each session and compares its user id with the last one seen. When a
 * signed-in user is followed by a different signed-in user, it reads a profile from the new
 * session's access token. It then posts that profile to profileSwitched, or posts the user id to
 * profileError when no profile could be read.
 */
package features

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.profile.AccessTokenParser
import app.auth2.AuthProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.ConsumableEvent

/**
 * Tells the activity when the signed-in profile changed to another one ([profileSwitched], with the new
 * profile) or when the new profile's token could not be read ([profileError]).
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    authProvider: AuthProvider,
    tokenParser: AccessTokenParser,
) : ViewModel() {

    private val switched = MutableLiveData<ConsumableEvent>()
    val profileSwitched: LiveData<ConsumableEvent> = switched

    private val error = MutableLiveData<ConsumableEvent>()
    val profileError: LiveData<ConsumableEvent> = error

    init {
        viewModelScope.launch {
            // Starts at null, so the first session never counts as a switch. A sign-out also
            // resets it to null, so userA, null, userB emits nothing, while userA, userA, userB
            // emits once, at userB.
            var lastUserId: String? = null
            authProvider.sessionStream.collect { session ->
                val userId = session?.userId
                if (lastUserId != null && userId != null && userId != lastUserId) {
                    val profile = session.accessToken?.let(tokenParser::fromAccessToken)
                    // The profile is null when the session has no access token or the parser
                    // returns null.
                    if (profile != null) switched.value = ConsumableEvent(profile) else error.value = ConsumableEvent(userId)
                }
                // Updated after the comparison so that the next session is checked against this
                // one.
                lastUserId = userId
            }
        }
    }
}
