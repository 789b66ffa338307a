package app.di;

import app.video.data.VideoLocalSource;
import app.video.data.VideoRemoteSource;
import app.video.data.VideoRepository;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class ItemRequestProvider implements r3.e_2 {
   /**
    * Returns the VideoRepository built from the local and remote video sources.
    */
   public static VideoRepository provideItemRequest(RepositoryModule module, VideoLocalSource localSource, VideoRemoteSource remoteSource) {
      return (VideoRepository) d_2.c(module.provideMediaRepository(localSource, remoteSource));
   }
}
