/*
 * Reduces the device's active network to one of four connection types, and getType gives each
 * type's lower-case string. getConnectionType reads ConnectivityManager on every call and returns
 * unavailable instead of throwing.
 */
package de.daltalix.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on, sent with each event.
 */
final class NetworkUtil {

    enum ConnectionType {
        unavailable("unavailable"), wifi("wifi"), mobile("mobile"), other("other");

        private final String type;

        ConnectionType(String type) {
            this.type = type;
        }

        String getType() {
            return type;
        }
    }

    static ConnectionType getConnectionType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Null means there is no active default network, and a network that exists but is not
            // yet connected also counts as unavailable.
            if (info == null || !info.isConnected()) {
                return ConnectionType.unavailable;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return ConnectionType.wifi;
                case ConnectivityManager.TYPE_MOBILE:
                    return ConnectionType.mobile;
                // Any other transport, such as Ethernet or Bluetooth, ends up here.
                default:
                    return ConnectionType.other;
            }
        } catch (Exception e) {
            // no context, or no permission to read the network state
            return ConnectionType.unavailable;
        }
    }
}
