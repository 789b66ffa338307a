package app.di;

import android.content.Context;

import androidx.media3.datasource.DataSource;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class DataSourceFactoryProvider implements r3.e_2 {
   /**
    * The returned factory is the last argument DownloadManagerProvider needs.
    */
   public static DataSource.Factory provideDataSourceFactory(MediaModule module, Context context) {
      return (DataSource.Factory) d_2.c(module.provideDataSourceFactory(context));
   }
}
