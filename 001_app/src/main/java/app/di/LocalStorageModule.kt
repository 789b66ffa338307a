/*
 * Supplies a SyncStorage built from the application context and AppEnvironment.environment; the
 * binding is unscoped, so every injection constructs a new one.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import android.content.Context
import app.config3.AppEnvironment
import app.firestore.sync.SyncStorage

@Module
@InstallIn(SingletonComponent::class)
class LocalStorageModule {
    @Provides
    fun provideStorage(@ApplicationContext context: Context) = SyncStorage(context, AppEnvironment.environment) }
