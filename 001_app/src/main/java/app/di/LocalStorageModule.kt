package app.di

import android.content.Context
import app.config3.AppEnvironment
import app.firestore.sync.SyncStorage

class LocalStorageModule {
    /**
     * The environment is read when this is called, so storage is tied to it.
     */
    fun provideStorage(context: Context) = SyncStorage(context, AppEnvironment.environment) }
