/*
 * Returns the VideoRepository that RepositoryModule.provideMediaRepository combines from a
 * VideoLocalSource and a VideoRemoteSource. A null result is turned into a NullPointerException
 * before it leaves this method.
 */
package app.di;

import app.video.data.VideoLocalSource;
import app.video.data.VideoRemoteSource;
import app.video.data.VideoRepository;

import dagger.internal.Preconditions;

public abstract class ItemRequestProvider implements dagger.internal.Factory {
   public static VideoRepository provideItemRequest(RepositoryModule module, VideoLocalSource localSource, VideoRemoteSource remoteSource) {
      return Preconditions.checkNotNullFromProvides(module.provideMediaRepository(localSource, remoteSource));
   }
}
