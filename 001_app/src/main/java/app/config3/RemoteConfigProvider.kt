package app.config3

/** Remote feature switches; initialize sets up defaults and fetches once at app start. */
interface RemoteConfigProvider {
    fun isOnboardingEnabled(): Boolean

    fun initialize(enabled: Boolean)
}
