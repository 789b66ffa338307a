package de.daltalix.lib;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Read-only view of one parsed config JSON. Each field falls back to a built-in default when its
 * key is missing or parsing stops early.
 */
final class IOLConfig {

    private final JSONObject configJson;

    private final String configVersion;
    private final String privacySetting;
    private final String formatVersion;
    private final int cacheTime;
    private final boolean offlineMode;
    private final int maxBulkEvents;
    private final int hashing;

    private final JSONObject activeEvents;

    private final Long configTtl;

    /**
     * formatVersion and configTtl come from the top level and are read outside the try, so they
     * survive a missing "configuration" object. Any field not reached before an exception keeps
     * the default set above.
     */
    private IOLConfig(final JSONObject json, final IOLSessionType sessionType) {
        super();
        String configVersion = "1.0";
        String formatVersion = "1.0.0";
        int cacheTime = 86400;
        int maxBulkEvents = 50;
        int hashing = 0;
        int configTtl = 86400;
        String privacySetting = PrivacyConstants.LIN_PRIVACY_NAME;
        // SZM sessions default to offline mode unless the config sets offlineMode.
        boolean offlineMode = SessionTypeNames.isSzm(sessionType);
        JSONObject activeEvents = null;

        this.configJson = json;
        this.formatVersion = json.optString("formatVersion", formatVersion);
        this.configTtl = json.optLong("configTtl", configTtl);
        try {
            InternalLog.debug(json.toString());

            //get configuration object
            final JSONObject jsonConfig = json.getJSONObject("configuration");

            // read configuration data
            configVersion = jsonConfig.optString("configVersion", configVersion);
            privacySetting = jsonConfig.optString("privacySetting", privacySetting);
            hashing = jsonConfig.optInt("hashing", hashing);
            cacheTime = jsonConfig.optInt("cache", cacheTime);
            maxBulkEvents = jsonConfig.optInt("maxBulkEvents", maxBulkEvents);

            // An absent or non-object value becomes an empty object. No event is active then, but
            // isEventActive skips the missing-config error log.
            activeEvents = jsonConfig.optJSONObject("activeEvents");
            if (null == activeEvents) {
                activeEvents = new JSONObject();
            }
            offlineMode = jsonConfig.optBoolean("offlineMode", offlineMode);
        } catch (Exception ex) {
            InternalLog.error(String.format("%s while parsing config file: %s", ex, ex.getMessage()));
        }
        this.configVersion = configVersion;
        this.cacheTime = cacheTime;
        this.maxBulkEvents = maxBulkEvents;
        this.hashing = hashing;
        this.activeEvents = activeEvents;
        this.privacySetting = privacySetting;
        this.offlineMode = offlineMode;
    }

    /**
     * This function loads the cached config file, or the default config from resources if none is cached
     *
     * @param context     the context of this application
     * @param sessionType the type of the session
     * @return the loaded config
     */
    static IOLConfig loadConfig(final Context context, final IOLSessionType sessionType) {
        // loadCached reports every failure as FileNotFoundException: an uninitialized session, a
        // missing file, a bad checksum or a parse error. Any of them falls back to the packaged
        // default.
        IOLConfig config;
        try {
            config = IOLConfig.loadCached(context, sessionType);
        } catch (Exception e) {
            InternalLog.error("No cached config file found. Using default config from resources.");
            config = loadDefault(context, sessionType);
        }
        return config;
    }

    /**
     * This function loads the default config file from the raw resources of the app
     *
     * @param context     the context of this application
     * @param sessionType the type of the session
     * @return the default config, or an empty config if it could not be loaded
     */
    static IOLConfig loadDefault(final Context context, final IOLSessionType sessionType) {
        try {
            // An ID of 0 means no packaged file, so openRawResource throws and the catch returns a
            // config built from an empty object.
            final int resourceId = getDefaultConfigResId(context, sessionType);
            InputStream is = context.getResources().openRawResource(resourceId);
            return fromInputStream(is, true, sessionType);
        } catch (final Exception ex) {
            InternalLog.error("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
            // An empty object has no "configuration", so all defaults apply and no event is
            // active.
            return new IOLConfig(new JSONObject(), sessionType);
        }
    }

    /**
     * This function uses a reader to parse a stored config file from memory and creates a JSONObject based on it
     *
     * @param inputStream An InputStream of the stored config
     * @param closeStream Whether or not closing the InputStream after reading
     * @return An IOLConfig instance with the parsed JSONObject
     * @throws JSONException
     */
    static IOLConfig fromInputStream(final InputStream inputStream, final boolean closeStream, final IOLSessionType sessionType)
            throws JSONException, NoSuchElementException, IOException {

        // The "\\A" delimiter makes the whole stream one token. An empty stream makes next() throw
        // NoSuchElementException.
        final Scanner s = new Scanner(inputStream).useDelimiter("\\A");
        final String contents = s.next();
        // A top-level array or literal fails this cast with ClassCastException, which is not in
        // the throws list.
        final JSONObject jsonData = (JSONObject) new JSONTokener(contents).nextValue();

        if (closeStream) {
            try {
                inputStream.close();
            } catch (Exception ex) {
                DebugLog.logVerbose(String.format("%s while closing inputstream in fromInputStream", ex));
            }
        }

        return new IOLConfig(jsonData, sessionType);
    }

    /**
     * This function saves a config from the given JSONObject to a config.dat file in the apps file folder
     *
     * @param context the context of this application
     */
    void save(final Context context, final IOLSessionType sessionType) {
        // Uses the same directory and file name as loadCached and deleteCache. The session-type
        // prefix keeps a separate cache for each session type.
        final File fileParentDir = new File(context.getFilesDir(), "daltalix");
        if (!fileParentDir.exists()) {
            fileParentDir.mkdirs();
        }

        final File configFile = new File(fileParentDir, SessionTypeNames.getPathPrefix(sessionType) + "config.dat");
        // Stores the full JSON as received, top-level keys included, so loadCached rebuilds an
        // identical config. loadCached rejects the file unless ChecksummedFiles.checkChecksum
        // accepts it.
        ChecksummedFiles.writeJson(configFile, configJson);
    }


    /**
     * This function deletes a previously cached config file
     *
     * @param context the context of this application
     */
    static void deleteCache (final Context context, IOLSessionType sessionType) {
        final File fileParentDir = new File(context.getFilesDir(), "daltalix");
        if (fileParentDir.exists()) {
            final File oldConfigFile = new File(fileParentDir, SessionTypeNames.getPathPrefix(sessionType) + "config.dat");
            ChecksummedFiles.deleteWithChecksum(oldConfigFile);
        }
    }

    /**
     * This function creates a config from the stored JSON Object in config.dat
     *
     * @param context the context of this application
     * @return an IOLConfig with this configFile
     * @throws JSONException
     */
    static IOLConfig loadCached(final Context context, IOLSessionType sessionType)
            throws IOException, JSONException, NoSuchElementException {

        // Every failure below ends in FileNotFoundException: an uninitialized session, a missing
        // file, a read or parse error, or a checksum mismatch.
        if (ChecksummedFiles.isSessionInitialized(sessionType)) {
            final File fileParentDir = new File(context.getFilesDir(), "daltalix");
            FileInputStream inputStream = null;
            try {
                final File oldConfigFile = new File(fileParentDir, SessionTypeNames.getPathPrefix(sessionType) + "config.dat");
                inputStream = new FileInputStream(oldConfigFile);

                final Scanner s = new Scanner(inputStream).useDelimiter("\\A");
                final String contents = s.next();
                // Parsing comes before the checksum check, so malformed content is rejected by the
                // generic catch even if its checksum would match.
                final JSONObject jsonData = (JSONObject) new JSONTokener(contents).nextValue();
                if (contents.length() > 0) {
                    if (ChecksummedFiles.checkChecksum(oldConfigFile, contents, sessionType)) {
                        try {
                            return new IOLConfig(jsonData, sessionType);
                        } catch (final Exception ex) {
                            InternalLog.error(String.format("%s when parsing Config(%s):%s",
                                    ex, oldConfigFile.getName(), ex.getMessage()));
                        }
                    } else {
                        //Properties seems to be manipulated => discard!
                        InternalLog.error("CRC check on Config(" + oldConfigFile.getName() + ") failed! Discarding corrupted events!");
                    }
                }
            } catch (FileNotFoundException e) {
                // Caught separately so a missing file is not logged as a read error. The caller
                // sees the same exception either way.
                throw new FileNotFoundException();
            } catch (final Exception ex) {
                InternalLog.error(String.format("%s when reading Config: %s",
                        ex, ex.getMessage()));
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        DebugLog.logError(String.format("%s while closing IOLStats inputstream", e));
                    }
                }
            }
        } else {
            throw new FileNotFoundException();
        }
        throw new FileNotFoundException();
    }

    /**
     * This function returns the res ID of the default config file for the specified session type.
     *
     * @param context     The context of this application
     * @param sessionType The type of the session
     * @return The res ID of the default config file
     */
    private static int getDefaultConfigResId(final Context context, final IOLSessionType sessionType) {
        // Looks up "<package>:raw/<prefix>daltalix_lib_config". getIdentifier returns 0 when no
        // such resource exists.
        return context.getResources().getIdentifier(context.getPackageName() + ":raw/" + SessionTypeNames.getPathPrefix(sessionType) + "daltalix_lib_config", null, null);
    }

    /**
     * This function checks if a default config is packaged with the app for the specified session type.
     *
     * @param context     The context of this application
     * @param sessionType The type of the session
     * @return True if a config file exists
     */
    static boolean hasDefaultConfig(final Context context, final IOLSessionType sessionType) {
        return getDefaultConfigResId(context, sessionType) != 0;
    }

    /**
     * Checks if a specific event is activated
     *
     * @param eventIdentifier the specific eventIdentifier
     * @param eventState      the specific eventState
     * @return if activated or not
     */
    boolean isEventActive(final String eventIdentifier, final String eventState) {
        // activeEvents maps an event identifier to an array of states. "*" enables every state of
        // that identifier.
        if (activeEvents != null) {
            try {
                // An identifier missing from the map throws JSONException here, so unlisted events
                // are inactive.
                final JSONArray jsonEventValues = activeEvents.getJSONArray(eventIdentifier);
                if (null != jsonEventValues) {
                    for (int idx = 0; idx < jsonEventValues.length(); ++idx) {
                        final String key = jsonEventValues.getString(idx);
                        if (key.equals("*") || key.equals(eventState)) {
                            return true;
                        }
                    }
                }
            } catch (JSONException e) {
                return false;
            }
        } else {
            // activeEvents is null only when the config had no usable "configuration" object.
            InternalLog.error("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
        }
        return false;
    }

    int getCacheTime() {
        return cacheTime;
    }

    int getMaxBulkEvents() {
        return maxBulkEvents;
    }

    String getConfigVersion() {
        return configVersion;
    }

    @Override
    public String toString() {
        return configJson.toString();
    }

    public HashingTypes getHashingType() {
        return HashingTypes.fromValue(hashing);
    }

    public enum HashingTypes {
        MD5(0), MD5_SHA256(1), SHA256(2);

        private int value;

        HashingTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The default label shares the MD5 branch, so any unknown value, negative ones included,
         * selects MD5.
         */
        static HashingTypes fromValue(int value) {
            switch (value) {
                case (0):
                default:
                    return MD5;
                case (1):
                    return MD5_SHA256;
                case (2):
                    return SHA256;
            }
        }
    }

    Long getConfigTtl() {
        return configTtl;
    }

    /**
     * Returns the same value as isOfflineMode.
     */
    boolean getOfflineMode() {
        return offlineMode;
    }

    boolean isOfflineMode() {
        return offlineMode;
    }

}
