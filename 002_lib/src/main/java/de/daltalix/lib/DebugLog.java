package de.daltalix.lib;

import android.util.Log;

/**
 * Developer log of request details; written only when the build enables DEBUG_LOG_ENABLED.
 */
final class DebugLog {
    private static final String TAG = "DaltaLixDebug";

    static void logVerbose(String message) {
        if (BuildConfig.DEBUG_LOG_ENABLED) Log.v(TAG, message);
    }

    static void logTrace(String message) {
        if (BuildConfig.DEBUG_LOG_ENABLED) Log.v(TAG, message);
    }

    static void logError(String message) {
        if (BuildConfig.DEBUG_LOG_ENABLED) Log.e(TAG, message);
    }
}
