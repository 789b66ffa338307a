/*
 * Supplies the BuildInfoProvider that reports the app's build data. It is a private implementation
 * whose buildInfo is a fixed record of version, client type and store target, plus the device
 * maker.
 */
package app.injection

import android.os.Build
import app.store2.BuildInfo
import app.store2.ClientType
import app.store2.StoreTarget
import buildinfo.BuildInfoProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ClientInfoProvider {
    
    /**
     * Unscoped, so each injection makes a new ClientInfoImpl. All of them report equal values,
     * because the record is built from constants and Build.MANUFACTURER.
     */
    @Provides
    fun createClientInfo(): BuildInfoProvider = ClientInfoImpl()
    
    private class ClientInfoImpl : BuildInfoProvider {
        
        // Fixed at construction. Only deviceManufacturer comes from the device, and isDebug is
        // always false.
        override val buildInfo: BuildInfo = BuildInfo(
            versionName = "11.8.1",
            versionCode = 469428217,
            isDebug = false,
            clientType = ClientType.MT_MOBILE,
            deviceManufacturer = Build.MANUFACTURER,
            storeTarget = StoreTarget.GOOGLE_PLAY
        )
    }
}
