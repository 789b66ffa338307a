package app.theme

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Tells the activity that the signed-in profile changed, so it rebuilds its screens in that profile's theme. */
@Singleton
class SwitchUserProfileThemeChannel @Inject constructor() {

    private val channel = Channel<Unit>(Channel.CONFLATED)

    val events: Flow<Unit> = channel.receiveAsFlow()

    fun send() {
        channel.trySend(Unit)
    }
}
