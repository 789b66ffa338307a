package app.profile

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Asks the shown profile list to load again from the profiles endpoint (ProfilesViewModel collects [requests]). */
@Singleton
class RefreshProfilesUseCase @Inject constructor() {
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val requests: SharedFlow<Unit> get() = refreshes

    operator fun invoke() {
        refreshes.tryEmit(Unit)
    }
}
