/*
 * Passes the repository's update flow through unchanged, typed as a star-projected Flow.
 */
package app.tags

import app.update.AppUpdateRepository
import kotlinx.coroutines.flow.Flow

class UpdateFlowSource(
    private val appUpdateRepository: AppUpdateRepository,
) {

    fun observeUpdates(): Flow<*> {
        return appUpdateRepository.updates()
    }
}
