package core

import javax.inject.Inject

/** The my page screen's feature switches (MyArdFragment). */
class FeatureFlags @Inject constructor() {
    /** Whether the my page shows its Compose pager instead of the ViewPager2 tabs. */
    val isComposeEnabled: Boolean get() = app.config.FeatureFlags.isFeatureEnabled()
}
