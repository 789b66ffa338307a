package app.di;

import android.content.Context;

import app.tracking.TrackingParams;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class ConfigurationProvider implements r3.e_2 {
   /**
    * Returns TrackingParams, taken from StoreModule.provideStore.
    */
   public static TrackingParams provideConfiguration(StoreModule module, Context context) {
      return (TrackingParams) d_2.c(module.provideStore(context));
   }
}
