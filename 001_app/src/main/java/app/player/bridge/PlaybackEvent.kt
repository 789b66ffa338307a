package app.player.bridge

/** The media element events that a player sends to its script, labelled like [cast.CaptionTrack]. */
enum class PlaybackEvent(override val label: String) : Labeled {
    PLAY("'play'"),
    PAUSE("'pause'"),
    ENDED("'ended'"),
    ERROR("'error'"),
    PROGRESS("'progress'"),
    SEEKING("'seeking'"),
    SEEKED("'seeked'"),
    CANPLAY("'canplay'"),
    LOADEDDATA("'loadeddata'"),
    LOADEDMETADATA("'loadedmetadata'"),
    DURATIONCHANGE("'durationchange'"),
    BUFFERSTART("'bufferstart'"),
    BUFFEREND("'bufferend'")
}
