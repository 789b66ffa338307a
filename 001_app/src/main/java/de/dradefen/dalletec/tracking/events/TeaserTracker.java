package de.dradefen.dalletec.tracking.events;

import java.util.Map;

public interface TeaserTracker {
    void trackTeaser(PianoEventTracker.TeaserEventType teaserEventType, int position, Map<String, String> trackingParams, int widgetIndex, String delegateId);

    void trackTeaserBookmarked(int position, int widgetIndex, Map<String, String> trackingParams, String delegateId);

    abstract class DefaultImpls {
        // Bits set in the mask select the default value for the matching parameter.
        public static void trackTeaser$default(TeaserTracker tracker, PianoEventTracker.TeaserEventType teaserEventType, int position, Map<String, String> trackingParams, int widgetIndex, String delegateId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackTeaser");
            }
            // Bit 8 defaults widgetIndex to 0 and bit 0x10 defaults delegateId to ""; mask 0x18 defaults both.
            tracker.trackTeaser(teaserEventType, position, trackingParams, (mask & 8) != 0 ? 0 : widgetIndex, (mask & 0x10) != 0 ? "" : delegateId);
        }

        public static void trackTeaserBookmarked$default(TeaserTracker tracker, int position, int widgetIndex, Map<String, String> trackingParams, String delegateId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackTeaserBookmarked");
            }
            // Here bit 8 is delegateId, the fourth parameter, so it defaults to "" instead of the widgetIndex.
            tracker.trackTeaserBookmarked(position, widgetIndex, trackingParams, (mask & 8) != 0 ? "" : delegateId);
        }
    }
}
