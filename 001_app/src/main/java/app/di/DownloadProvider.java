package app.di;

import app.download2.StreamSource;

import app.video.data.VideoLocalSource;

import dagger.internal.Preconditions;

/**
 * Static factory only. It holds no state.
 */
public abstract class DownloadProvider implements dagger.internal.Factory {
   /**
    * Yields a StreamSource, built by provideVideoRepository from the local video source.
    */
   public static StreamSource provideDownload(MediaModule module, VideoLocalSource localSource) {
      return Preconditions.checkNotNullFromProvides(module.provideVideoRepository(localSource));
   }
}
