/*
 * Declares every navigation target the app can build, each getter returning a NavTarget for one
 * screen, and adds static helpers that fill in defaulted arguments. A helper takes the receiver,
 * the explicit arguments, an int mask whose bits flag the arguments to replace, and a marker that
 * must be null. It overwrites only the flagged arguments, with false for booleans and null for the
 * search query, and then forwards to the matching interface method.
 */
package app.destinations;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface Destinations {
    // Applies Kotlin default arguments selected by the bit mask.
    public static abstract class DestinationDefaults {
        /**
         * Only mask bit 4 has an effect here, and it resets fromFavorites, the third parameter, to
         * false. Bits for the other five arguments are ignored, so mask 5 forwards seriesId, title
         * and the rest as given, with fromFavorites false.
         */
        public static NavTarget getSeriesDestinationDefault(Destinations destinations, String seriesId, boolean openFirstEpisode, boolean fromFavorites, String title, String subtitle, String source, int mask, Object marker) {
            // A non-null marker is rejected before any argument is touched, so the helper never
            // forwards such a call to the receiver.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSeriesDestination");
            }
            if ((mask & 4) != 0) {
                fromFavorites = false;
            }
            return destinations.getSeriesDestination(seriesId, openFirstEpisode, fromFavorites, title, subtitle, source);
        }
    
        /**
         * Mask bit 2 marks isChildContent, the second parameter, which then becomes false. The
         * startTime argument is always passed as given, including null.
         */
        public static NavTarget getVideoDestinationDefault(Destinations destinations, String clipId, boolean isChildContent, Long startTime, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideoDestination");
            }
            if ((mask & 2) != 0) {
                isChildContent = false;
            }
            return destinations.getVideoDestination(clipId, isChildContent, startTime);
        }
        
        /**
         * Mask bit 1 replaces query with null, so a call with mask 1 reaches
         * getSearchDestination(null) whatever string was passed, and implementations must accept a
         * null query.
         */
        public static NavTarget getSearchDestinationDefault(Destinations destinations, String query, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchDestination");
            }
            if ((mask & 1) != 0) {
                query = null;
            }
            return destinations.getSearchDestination(query);
        }
    
        /**
         * Mask bit 1 forces isUsedForChildren to false. With mask 0 the caller's value is passed
         * unchanged.
         */
        public static NavTarget getDataProtectionDestinationDefault(Destinations destinations, boolean isUsedForChildren, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDataProtectionDestination");
            }
            if ((mask & 1) != 0) {
                isUsedForChildren = false;
            }
            return destinations.getDataProtectionDestination(isUsedForChildren);
        }
        
        /**
         * Mask bit 2 forces isPersonalized to false. The compilationId is always passed through
         * unchanged.
         */
        public static NavTarget getCompilationDestinationDefault(Destinations destinations, String compilationId, boolean isPersonalized, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompilationDestination");
            }
            if ((mask & 2) != 0) {
                isPersonalized = false;
            }
            return destinations.getCompilationDestination(compilationId, isPersonalized);
        }
    }
    
    NavTarget getKidsDestination();
    
    /**
     * Callers must catch or declare UnsupportedEncodingException, and the parts arrive as a raw
     * List with no element type.
     */
    NavTarget getDebugLiveDestination(List urlParts) throws UnsupportedEncodingException;
    
    NavTarget getProfilesDestination();
    
    NavTarget getCompilationDestination(String compilationId, boolean isPersonalized);
    
    NavTarget getDataProtectionDestination(boolean isUsedForChildren);
    
    NavTarget getChannelDetailsDestination(String channelId);
    
    NavTarget getStartDestination();
    
    NavTarget getImprintDestination();
    
    NavTarget getTermsOfUseDestination();
    
    NavTarget getEditorialDestination(String channelId, String pageId, boolean isPersonalized);
    
    NavTarget getAlphabetDestination(String channelId, String letter);
    
    NavTarget getLiveDestination(String clipId, String channelId, boolean isPersonalized);
    
    NavTarget getSearchDestination(String query);
    
    NavTarget getSeriesDestination(String seriesId, boolean openFirstEpisode, boolean fromFavorites, String title, String subtitle, String source);
    
    NavTarget getSettingsDestination();
    
    NavTarget getScheduleDestination(int offsetInDays, String channelId);
    
    /**
     * startTime is a boxed Long, so null is a legal value, and the default helper forwards it
     * unchanged.
     */
    NavTarget getVideoDestination(String clipId, boolean isChildContent, Long startTime);
    
    NavTarget getTeaserScheduleDestination(String teaserId);
}
