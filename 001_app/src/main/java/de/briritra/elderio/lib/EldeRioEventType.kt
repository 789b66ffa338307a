package de.briritra.elderio.lib

/** The kinds of event that the player reports to its [EldeRioEventHandler2]. */
enum class EldeRioEventType {
    PLAYER_LOADING,
    PLAY_STREAM,
    PAUSE_STREAM,
    SETUP_VIEW_COMPLETE,
    TOGGLE_FULLSCREEN,
    STREAM_ERROR,
    BACK_BUTTON_PRESSED,
    EXTENSION_EVENT,
}
