package app.di;

import app.download2.Download;

import app.video.data.VideoLocalSource;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class DownloadProvider implements r3.e_2 {
   /**
    * Yields a value typed Download, built by provideVideoRepository from the local video source.
    */
   public static Download provideDownload(MediaModule module, VideoLocalSource localSource) {
      return (Download) d_2.c(module.provideVideoRepository(localSource));
   }
}
