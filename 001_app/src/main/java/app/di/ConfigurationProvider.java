/*
 * Returns the TrackingParams that StoreModule.provideStore builds from the Context, and throws a
 * NullPointerException rather than passing on a null.
 */
package app.di;

import android.content.Context;

import app.tracking.TrackingParams;

import dagger.internal.Preconditions;

public abstract class ConfigurationProvider implements dagger.internal.Factory {
   public static TrackingParams provideConfiguration(StoreModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideStore(context));
   }
}
