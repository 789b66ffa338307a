package app.destinations

/** A place the app can navigate to: what the deep-link resolver and the destination factories hand to the navigator. */
interface NavTarget {
    /** True for child content, which the parental guard lets through; like [Flag.isEnabled]. */
    fun isEnabled(): Boolean = false
}
