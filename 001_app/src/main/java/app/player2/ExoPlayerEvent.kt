package app.player2

import app.player.bridge.Labeled

/** Events that only the ExoPlayer media element sends, beside the [app.player.bridge.PlaybackEvent]s. */
enum class ExoPlayerEvent(override val label: String) : Labeled {
    FIRST_FRAME("'firstframe'"),
    DVR("'dvr'"),
    SUBTITLE_TRACKS("'subtitletracks'"),
    AUDIO_TRACKS("'audiotracks'"),
    VIDEO_TRACKS("'videotracks'")
}
