package de.daltalix.lib;

/**
 * Log of the config handling; it writes to the library's log.
 */
final class InternalLog {

    static void debug(String message) {
        DaltaLixLog.debug(message);
    }

    static void error(String message) {
        DaltaLixLog.error(message);
    }
}
