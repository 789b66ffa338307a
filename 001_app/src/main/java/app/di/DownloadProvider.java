package app.di;

import app.download2.Download;

import app.video.data.VideoLocalSource;

import dagger.internal.Preconditions;

/**
 * Static factory only. It holds no state.
 */
public abstract class DownloadProvider implements dagger.internal.Factory {
   /**
    * Yields a value typed Download, built by provideVideoRepository from the local video source.
    */
   public static Download provideDownload(MediaModule module, VideoLocalSource localSource) {
      return (Download) Preconditions.checkNotNullFromProvides(module.provideVideoRepository(localSource));
   }
}
