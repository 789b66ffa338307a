package foreground

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/** The activity that is currently started, or null when none is. */
interface ActiveActivityProvider {
    fun activeActivities(): Flow<Activity?>
}
