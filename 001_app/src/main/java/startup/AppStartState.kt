package startup

/** Whether this run is the app's first start since it was installed; recorded by [StartupHelper]. */
object AppStartState {
    private var firstStart = false

    fun isFirstStart(): Boolean = firstStart

    internal fun record(isFirstStart: Boolean) {
        firstStart = isFirstStart
    }
}
