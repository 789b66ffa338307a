package app.destinations;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface Destinations {
    // Applies Kotlin default arguments selected by the bit mask.
    public static abstract class DestinationDefaults {
        /**
         * Mask bit 4 marks fromFavorites, the third parameter, as defaulted, which resets it to
         * false. Mask 4 with fromFavorites true still passes false, and other bits leave their
         * arguments unchanged.
         */
        public static NavTarget getSeriesDestinationDefault(Destinations destinations, String seriesId, boolean openFirstEpisode, boolean fromFavorites, String title, String subtitle, String source, int mask, Object marker) {
            // A non-null marker always throws, so these helpers can only be called with null
            // there.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSeriesDestination");
            }
            if ((mask & 4) != 0) {
                fromFavorites = false;
            }
            return destinations.getSeriesDestination(seriesId, openFirstEpisode, fromFavorites, title, subtitle, source);
        }
    
        /**
         * Mask bit 2 marks flag, the second parameter, which then becomes false. The time argument
         * is always passed as given, including null.
         */
        public static NavTarget getVideoDestinationDefault(Destinations destinations, String id, boolean flag, Long time, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideoDestination");
            }
            if ((mask & 2) != 0) {
                flag = false;
            }
            return destinations.getVideoDestination(id, flag, time);
        }
        
        /**
         * Mask bit 1 replaces query with null before delegating, so mask 1 turns any query into
         * null.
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
         * Mask bit 1 forces flag to false. With mask 0 the caller's flag is passed unchanged.
         */
        public static NavTarget getDataProtectionDestinationDefault(Destinations destinations, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDataProtectionDestination");
            }
            if ((mask & 1) != 0) {
                flag = false;
            }
            return destinations.getDataProtectionDestination(flag);
        }
        
        /**
         * Mask bit 2 forces flag to false. The id is always passed through unchanged.
         */
        public static NavTarget getCompilationDestinationDefault(Destinations destinations, String id, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompilationDestination");
            }
            if ((mask & 2) != 0) {
                flag = false;
            }
            return destinations.getCompilationDestination(id, flag);
        }
    }
    
    NavTarget getBackDestination();
    
    NavTarget getBatchDestination(List ids) throws UnsupportedEncodingException;
    
    NavTarget getChannelsDestination();
    
    NavTarget getCompilationDestination(String id, boolean flag);
    
    NavTarget getDataProtectionDestination(boolean flag);
    
    NavTarget getDetailDestination(String id);
    
    NavTarget getEpgDestination();
    
    NavTarget getHomeDestination();
    
    NavTarget getLiveDestination();
    
    NavTarget getPlaybackDestination(String id, String value, boolean flag);
    
    NavTarget getPlayerDestination(String id, String value);
    
    NavTarget getProfileDestination(String id, String value, boolean flag);
    
    NavTarget getSearchDestination(String query);
    
    NavTarget getSeriesDestination(String seriesId, boolean openFirstEpisode, boolean fromFavorites, String title, String subtitle, String source);
    
    NavTarget getSettingsDestination();
    
    NavTarget getTabDestination(int index, String id);
    
    NavTarget getVideoDestination(String id, boolean flag, Long time);
    
    NavTarget getWebDestination(String url);
}
