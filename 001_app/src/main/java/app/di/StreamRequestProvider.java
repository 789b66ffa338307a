/*
 * Builds the ShowRepository through RepositoryModule.provideRepository from the local and remote
 * show sources, the SqlCacheConfig and a CoroutineDispatcher. The result is null-checked first and
 * then cast to ShowRepository, so a value of another type throws ClassCastException.
 */
package app.di;

import app.data.series.ShowLocalSource;
import app.data.series.ShowRemoteSource;
import app.data.series.ShowRepository;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class StreamRequestProvider implements dagger.internal.Factory {
   public static ShowRepository provideStreamRequest(RepositoryModule module, ShowLocalSource localSource, ShowRemoteSource remoteSource, SqlCacheConfig cacheConfig, CoroutineDispatcher dispatcher) {
      return (ShowRepository) Preconditions.checkNotNullFromProvides(module.provideRepository(localSource, remoteSource, cacheConfig, dispatcher));
   }
}
