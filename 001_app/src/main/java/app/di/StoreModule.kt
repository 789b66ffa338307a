package app.di

import android.content.Context
import app.tracking.TrackingParams

class StoreModule {

    /**
     * Creates a new TrackingParams from the given context on each call.
     */
    fun provideStore(context: Context) = TrackingParams(context)
}
