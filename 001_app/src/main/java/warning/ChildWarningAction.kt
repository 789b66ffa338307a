package warning

/** The way out that the child-content warning offers beside going on. */
enum class ChildWarningAction { LOGIN, SWITCH_PROFILE, ADD_PROFILE }
