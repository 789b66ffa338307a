package startup

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Records once per process whether the app starts for the first time, in a flag that survives restarts. */
@Singleton
class StartupHelper @Inject constructor(@ApplicationContext context: Context) {
    init {
        val preferences = context.getSharedPreferences("app_start", Context.MODE_PRIVATE)
        AppStartState.record(!preferences.getBoolean(KEY_STARTED, false))
        preferences.edit().putBoolean(KEY_STARTED, true).apply()
    }

    private companion object {
        const val KEY_STARTED = "started"
    }
}
