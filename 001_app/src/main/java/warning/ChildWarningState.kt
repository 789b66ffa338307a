package warning

/** Which way out the child-content warning offers; NoAction until the profiles are known. */
enum class ChildWarningState { AddProfileRequired, LoginRequired, NoAction, SwitchProfileRequired }
