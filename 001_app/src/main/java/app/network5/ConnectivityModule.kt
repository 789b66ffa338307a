/*
 * Hilt module in the singleton component that supplies the ConnectivityStateProvider, built from
 * the application context.
 */
package app.network5

import android.content.Context
import app.connectivity.ConnectivityStateProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Gives the screens' BaseFragment the one connectivity monitor of the app. */
@Module
@InstallIn(SingletonComponent::class)
object ConnectivityModule {
    @Provides
    @Singleton
    fun provideConnectivityStateProvider(@ApplicationContext context: Context): ConnectivityStateProvider =
        ConnectivityMonitor(context)
}
