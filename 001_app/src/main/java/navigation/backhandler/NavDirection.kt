package navigation.backhandler

/** The direction of a navigation that the child-safety guard is asked about. */
sealed class NavDirection {
    data object BackDirection : NavDirection()

    data class ForwardDirection(
        val isEnabled: Boolean = true,
        val isSkipChildSafety: Boolean = false,
    ) : NavDirection()
}
