/*
 * Collects one batch request into a single JSONObject. The constructor picks the active session
 * for the session type, each add method writes one top-level key and returns the builder so calls
 * can be chained, and build returns that same object. The add methods can run in any order, and
 * calling one twice replaces its key. Session values are read when each add method runs, not at
 * construction, and a JSONException from any put goes to the caller.
 */
package de.daltalix.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON request of one batch: the app, the device with its hashed ids, the library with
 * the session's offer and config, the session's counters and the events.
 */
final class RequestPayloadBuilder {

    private final Context context;
    private final ActiveSession session;
    private final JSONObject json = new JSONObject();

    RequestPayloadBuilder(Context context, IOLSessionType sessionType) {
        this.context = context;
        this.session = IOLSession.getSessionForType(sessionType).activeSession;
    }

    RequestPayloadBuilder addApplicationInfo() throws JSONException {
        JSONObject app = new JSONObject();
        app.put("packageName", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // putOpt leaves versionName out when it is null, and if the package lookup throws,
            // application keeps only packageName.
            app.putOpt("versionName", info.versionName);
            app.put("versionCode", info.versionCode);
        } catch (Exception e) {
            DaltaLixLog.warn(e + " when reading the app's version");
        }
        json.put("application", app);
        return this;
    }

    RequestPayloadBuilder addClientInfo() throws JSONException {
        JSONObject client = new JSONObject();
        client.put("platform", "android");
        client.put("osVersion", Build.VERSION.RELEASE);
        client.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first, in pixels of the current display, e.g. "1080x2340".
        client.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        client.put("language", Locale.getDefault().getLanguage());
        // Either value may be empty when the default locale has no such part.
        client.put("country", Locale.getDefault().getCountry());
        JSONObject uuids = new JSONObject();
        // ANDROID_ID or the advertising id may be null, and putHashed then leaves that key out of
        // uuids.
        putHashed(uuids, "androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        putHashed(uuids, "advertisingIdentifier", AdvertisingIdHelper.getAdvertisingId(context));
        client.put("uuids", uuids);
        json.put("client", client);
        return this;
    }

    RequestPayloadBuilder addLibraryInfo() throws JSONException {
        JSONObject library = new JSONObject();
        library.put("libVersion", BuildConfig.VERSION_NAME);
        library.put("configVersion", session.config.getConfigVersion());
        library.put("offerIdentifier", session.offerIdentifier);
        library.put("privacySetting", session.privacySetting.name);
        library.put("debug", IOLSession.isDebugModeEnabled());
        json.put("library", library);
        return this;
    }

    RequestPayloadBuilder addStats() throws JSONException {
        JSONObject stats = new JSONObject();
        stats.put("eventsLogged", session.eventsLogged);
        stats.put("batchesSent", session.batchesSent);
        json.put("stats", stats);
        return this;
    }

    RequestPayloadBuilder addEvents(JSONArray events) throws JSONException {
        json.put("events", events);
        return this;
    }

    /**
     * The returned object is the builder's own, so later add calls still change it.
     */
    JSONObject build() {
        return json;
    }

    /**
     * Ids are sent hashed only, as the config's hashing type says.
     */
    private void putHashed(JSONObject uuids, String key, String id) throws JSONException {
        // A missing id adds no key at all.
        if (id == null) {
            return;
        }
        IOLConfig.HashingTypes hashing = session.config.getHashingType();
        // MD5 writes only key, SHA256 writes only key + "Sha256", and any other hashing type
        // writes both. For example, androidId under MD5 gives just "androidId".
        if (hashing != IOLConfig.HashingTypes.SHA256) {
            uuids.put(key, Hashes.md5Hex(id));
        }
        if (hashing != IOLConfig.HashingTypes.MD5) {
            uuids.put(key + "Sha256", Hashes.hashWithReverseSalt(id));
        }
    }
}
