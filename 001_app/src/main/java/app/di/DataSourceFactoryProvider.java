/*
 * Supplies the DataSource.Factory that MediaModule.provideDataSourceFactory creates from the
 * Context. checkNotNullFromProvides turns a null result into an exception.
 */
package app.di;

import android.content.Context;

import androidx.media3.datasource.DataSource;

import dagger.internal.Preconditions;

public abstract class DataSourceFactoryProvider implements dagger.internal.Factory {
   public static DataSource.Factory provideDataSourceFactory(MediaModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideDataSourceFactory(context));
   }
}
