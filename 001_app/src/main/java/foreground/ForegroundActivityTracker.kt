/*
 * Tracks which activities are between onStart and onStop and exposes them as a flow of a single
 * activity. Lifecycle callbacks registered on the Application add an activity when it starts and
 * remove it when it stops. Each change publishes a fresh WeakHashMap copy through a StateFlow.
 * activeActivities turns every snapshot into one tracked activity, or null when none is tracked.
 */
package foreground

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.WeakHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ForegroundActivityTracker(context: Context) : ActiveActivityProvider {

    /**
     * Keys are held weakly and every stored value is true. Each snapshot is replaced rather than
     * mutated, so collectors never see the map change.
     */
    private val activities: MutableStateFlow<WeakHashMap<Activity, Boolean>> = MutableStateFlow(WeakHashMap())

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            activities.update {
                // StateFlow drops a value equal to its current one. Starting an activity that is
                // already tracked therefore yields an equal map and emits nothing.
                val newCollection = WeakHashMap(it)
                newCollection[activity] = true
                newCollection
            }
        }

        override fun onActivityStopped(activity: Activity) {
            activities.update {
                val newCollection = WeakHashMap(it)
                // Removing an activity that is not tracked likewise leaves an equal map, so no
                // emission follows.
                newCollection.remove(activity)
                newCollection
            }
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    init {
        // Callbacks are registered once here, so only activities started after construction are
        // tracked.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun activeActivities(): Flow<Activity?> {
        // Every call wraps the same shared state. A new collector first receives the current
        // snapshot.
        return ActiveActivityFlow(activities)
    }

    private class ActiveActivityFlow(
        private val upstream: Flow<WeakHashMap<Activity, Boolean>>
    ) : Flow<Activity?> {
        override suspend fun collect(collector: FlowCollector<Activity?>) {
            upstream.collect(ActiveActivityCollector(collector))
        }

        private class ActiveActivityCollector(
            private val collector: FlowCollector<Activity?>
        ) : FlowCollector<WeakHashMap<Activity, Boolean>> {
            // Emits the first started activity, or null when none is started.
            override suspend fun emit(value: WeakHashMap<Activity, Boolean>) {
                collector.emit(value.entries.find { it.value }?.key)
            }
        }
    }
}
