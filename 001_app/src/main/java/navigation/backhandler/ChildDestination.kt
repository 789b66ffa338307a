package navigation.backhandler

/** A destination that shows content for children; leaving it forward is guarded. */
enum class ChildDestination {
    CHILD_CONTENT
}
