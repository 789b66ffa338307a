/*
 * Reads debug settings from the app's private "debug" SharedPreferences: the Chucker switch, the
 * chosen REST API origin, and the debug Piano endpoint flag and its timestamp. Each call fetches
 * the preferences again, and each getter falls back to a default when nothing is stored.
 */
package app.player

import android.content.Context
import android.content.SharedPreferences
import app.config2.EndpointConfig
import app.config2.EndpointConfig.ApiOrigin
import app.res.ViewIds

/**
 * Helper functions for the debug settings, such as the selected REST API server
 */
abstract class ServerConfig {
    companion object {
        /**
         * Pairs each API origin with a view id.
         */
        private val serverEndpoints = mapOf(
            ApiOrigin.LIVE to ViewIds.serverLive,
            ApiOrigin.DEV to ViewIds.serverDev,
            ApiOrigin.DEV_ORIGIN to ViewIds.serverDevOrigin,
            ApiOrigin.TEST to ViewIds.serverTest,
            ApiOrigin.TEST_ORIGIN to ViewIds.serverTestOrigin,
            ApiOrigin.BETA to ViewIds.serverBeta,
        )

        // persistent storage for debug settings
        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("debug", Context.MODE_PRIVATE)
        }

        fun isChuckerEnabled(context: Context): Boolean {
            return getPreferences(context).getBoolean("chucker", false)
        }

        fun getServerType(context: Context): EndpointConfig.ApiOrigin {
            // The origin is stored as its enum ordinal, so reordering ApiOrigin changes which
            // server a stored value selects. An out-of-range value, such as -1, falls back to
            // LIVE.
            val index = getPreferences(context).getInt("rest_api_server", ApiOrigin.LIVE.ordinal)
            return if (index < 0 || index >= ApiOrigin.entries.size) {
                ApiOrigin.LIVE
            } else {
                ApiOrigin.entries[index]
            }
        }

        fun getPianoEnabledTimestamp(context: Context): String? {
            // Returns an empty string, not null, when no timestamp is stored.
            return getPreferences(context).getString("TimestampWhenDebugPianoEndpointWasEnabled", "")
        }

        fun isPianoEndpointEnabled(context: Context): Boolean {
            return getPreferences(context).getBoolean("debugUsePianoEndpoint", false)
        }
    }
}
