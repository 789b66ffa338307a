package de.dradefen.dalletec.tracking.events;

import java.util.Map;

public interface TeaserTracker {
    void trackTeaser(PianoEventTracker.TeaserEventType teaser, int position, Map<String, String> trackingParams, int index, String from);

    void trackTeaserBookmarked(int position, int index, Map<String, String> trackingParams, String from);

    abstract class DefaultImpls {
        // Bits set in the mask select the default value for the matching parameter.
        public static void trackTeaser$default(TeaserTracker tracker, PianoEventTracker.TeaserEventType teaser, int position, Map<String, String> trackingParams, int index, String from, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackTeaser");
            }
            // Bit 8 defaults index to 0 and bit 0x10 defaults from to ""; mask 0x18 defaults both.
            tracker.trackTeaser(teaser, position, trackingParams, (mask & 8) != 0 ? 0 : index, (mask & 0x10) != 0 ? "" : from);
        }

        public static void trackTeaserBookmarked$default(TeaserTracker tracker, int position, int index, Map<String, String> trackingParams, String from, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackTeaserBookmarked");
            }
            // Here bit 8 is from, the fourth parameter, so it defaults to "" instead of the index.
            tracker.trackTeaserBookmarked(position, index, trackingParams, (mask & 8) != 0 ? "" : from);
        }
    }
}
