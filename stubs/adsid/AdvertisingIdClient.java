/*
 * Stand-in for Google Play services' advertising-id client (play-services-ads-identifier, not served
 * here), which de.daltalix.lib.AdvertisingIdHelper calls. An ad service is not rebuilt: this device has no
 * advertising id, so the answer is always "limit ad tracking" with no id.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {

    public static final class Info {
        public String getId() {
            return null;
        }

        public boolean isLimitAdTrackingEnabled() {
            return true;
        }
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        return new Info();
    }
}
