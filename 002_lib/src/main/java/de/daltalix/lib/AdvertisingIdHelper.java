/*
 * Fetches the device advertising ID from Google Play Services, but only after confirming that the
 * app carries the Play Services version resource, so the client is never called in builds without
 * that library. getAdvertisingId returns null rather than throwing whenever the ID cannot or may
 * not be used.
 */
package de.daltalix.lib;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

final class AdvertisingIdHelper {

    /**
     * The resource is looked up by name at runtime; a missing resource yields id 0, and reading id
     * 0 throws NotFoundException, which turns into false.
     */
    private static boolean isPlayServicesVersionKnown(Context context) {
        boolean isPlayServicesVersionKnown = false;
        try {
            int resId = context.getResources().getIdentifier("google_play_services_version", "integer", context.getPackageName());
            int version = context.getResources().getInteger(resId);
            DaltaLixLog.verbose("Using Google Play Services library version " + version);
            isPlayServicesVersionKnown = true;
        } catch (Resources.NotFoundException e) {
            DaltaLixLog.verbose("Could not resolve version of Google Play Services library.");
            isPlayServicesVersionKnown = false;
        }
        return isPlayServicesVersionKnown;
    }

    @Nullable
    static String getAdvertisingId(Context context) {
        String adId = null;
        if (isPlayServicesVersionKnown(context)) {
            try {
                // This is a blocking call into Play Services; each failure it raises, including
                // unexpected runtime ones, lands in the catches below and leaves adId null.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // When the user has limited ad tracking, the ID is not read, so callers get null
                // just as if Play Services were absent.
                if (!adInfo.isLimitAdTrackingEnabled()) {
                    adId = adInfo.getId();
                    if (adId == null) {
                        DaltaLixLog.info("Advertising ID is null.");
                    }
                } else {
                    DaltaLixLog.info("Limited AdTracking is enabled.");
                }
            } catch (GooglePlayServicesNotAvailableException e) {
                DaltaLixLog.info("Google Play Services not available.");
            } catch (GooglePlayServicesRepairableException e) {
                DaltaLixLog.info("Google Play Services is not installed, up-to-date, or enabled.");
            } catch (IOException e) {
                DaltaLixLog.info("Connection to Google Play Services failed.");
            } catch (Exception e) {
                DaltaLixLog.info("Failed to obtain advertising identifier due to unknown error in GooglePlayServices");
                DaltaLixLog.info("Limited AdTracking is enabled.");
            }
        }

        return adId;
    }

}
