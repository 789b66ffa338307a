package app.player2;

import app.player.bridge.Labeled;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * ExoPlayer event types, each carrying its quoted event label.
 */
public enum PlayerEventType implements Labeled {

    /**
     * Labels keep their enclosing single quotes, and getLabel returns them exactly as written.
     */
    FIRST_FRAME("'exoFirstFrame'"),

    SUBTITLE("'exoSubtitle'"),

    AUDIO("'exoAudio'"),

    VIDEO_LEVELS("'exoVideoLevels'"),

    VIDEO_SIZE_CHANGE("'exoVideoSizeChange'"),

    SURFACE_SIZE_CHANGE("'exoSurfaceSizeChange'"),

    FRAME_DROP("'exoFrameDrop'"),

    CODEC_INFO("'exoCodecInfo'"),

    DVR("'exoDvr'"),

    FORCE_CONTROLS("'exoForceControlsVisible'");

    /**
     * All entries of this enum.
     */
    private static final EnumEntries<PlayerEventType> LOOKUP =
            EnumEntriesKt.enumEntries(values());

    private final String label;

    /**
     * @param label Label of the event.
     */
    PlayerEventType(String label) {
        this.label = label;
    }

    /**
     * For DVR this returns 'exoDvr', with the quotes included.
     */
    @Override
    public String getLabel() {
        return this.label;
    }
}
