package app.pelnefen

/** What the age check asks the page to do next (AgePinController's verification result). */
enum class Route {
    ALLOW_PLAY,
    RESET_PIN,
    FOCUS_BACK,
    SHOW_LOGIN,
    REFRESH,
    SHOW_VERIFICATION,
    SWITCH_TO_MAIN_USER,
}
