/*
 * Enumerates four caption-track kinds, each carrying a label string in single quotes that is
 * returned through the Labeled interface.
 */
package cast;

import app.player.bridge.Labeled;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CaptionTrack implements Labeled {
    FIRST_FRAME("'ccFirstFrame'"),
    DVR("'ccDvr'"),
    SUBTITLES("'ccSubtitles'"),
    AUDIO("'ccAudio'");
    
    /**
     * Built once from values() when the enum class is initialized.
     */
    private static final EnumEntries labelLookup = EnumEntriesKt.enumEntries(values());
    private final String label;

    CaptionTrack(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return this.label;
    }
}
