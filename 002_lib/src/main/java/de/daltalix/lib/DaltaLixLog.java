package de.daltalix.lib;

import android.util.Log;

/**
 * The library's log. Errors and warnings are always written; the rest only in debug mode.
 */
final class DaltaLixLog {
    private static final String TAG = "DaltaLix";

    static void error(String message) {
        Log.e(TAG, message);
    }

    static void warn(String message) {
        Log.w(TAG, message);
    }

    static void info(String message) {
        if (IOLSession.isDebugModeEnabled()) Log.i(TAG, message);
    }

    static void debug(String message) {
        if (IOLSession.isDebugModeEnabled()) Log.d(TAG, message);
    }

    static void verbose(String message) {
        if (IOLSession.isDebugModeEnabled()) Log.v(TAG, message);
    }
}
