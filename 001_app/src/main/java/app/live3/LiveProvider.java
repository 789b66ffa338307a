/*
 * Reads live programs and videos as RxJava Singles, each taking a quality string; the nested
 * LiveDefaults bridges fill in omitted arguments before delegating to the given provider.
 */
package app.live3;

import java.util.List;

import app.database.livestream.LivestreamEntity;
import app.live2.LiveChannelVideos;
import app.live2.LiveVideoEntity;
import io.reactivex.rxjava3.core.Single;

public interface LiveProvider {
    Single<List<LiveChannelVideos>> getLivePrograms(String quality);

    Single<List<LiveVideoEntity>> getLiveVideos(String id, int size, int count, String quality);

    Single<List<LivestreamEntity>> getLiveProgramsAll();

    // Default-argument bridges: each mask bit marks an argument that takes its default.
    abstract class LiveDefaults {
        /**
         * Bit 0 stands for quality, which defaults to "720".
         */
        public static Single getLiveProgramsWithDefaults(LiveProvider provider, String quality, int mask, Object superMarker) {
            // Any non-null marker throws, so callers must pass null.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLivePrograms");
            }
            if ((mask & 1) != 0) {
                quality = "720";
            }
            return provider.getLivePrograms(quality);
        }

        /**
         * Bit 0 stands for id, which has no default; bits 1 to 3 default size to 4, count to 3 and
         * quality to "720". For example, mask 6 gives size 4 and count 3 but keeps the passed
         * quality.
         */
        public static Single getLiveVideosWithDefaults(LiveProvider provider, String id, int size, int count, String quality, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveVideos");
            }
            if ((mask & 2) != 0) {
                size = 4;
            }
            if ((mask & 4) != 0) {
                count = 3;
            }
            if ((mask & 8) != 0) {
                quality = "720";
            }
            return provider.getLiveVideos(id, size, count, quality);
        }
    }

}
