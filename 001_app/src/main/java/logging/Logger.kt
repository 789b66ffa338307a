package logging

import android.util.Log

/**
 * Base of the loggers (AndroidLogger, CrashlyticsLogger, DeepLinkLogger): the level methods pass
 * into logMessage, and what a logger does not override does nothing.
 */
interface Logger : Logger2 {

    /** Whether the app runs as a debuggable build; set once at start through [debuggable]. */
    val isDebuggable: Boolean get() = debuggable

    /** The current call stack as text. */
    val stackTraceText: String get() = Log.getStackTraceString(Throwable())

    override fun level(): LogLevel = LogLevel.DEBUG

    override fun verbose(message: String, debugOnly: Boolean, tag: String?, printTag: Boolean, forward: Boolean) =
        logMessage(message, LogLevel.VERBOSE, debugOnly, tag, printTag, forward)

    override fun debug(message: String, debugOnly: Boolean, tag: String?, printTag: Boolean, forward: Boolean) =
        logMessage(message, LogLevel.DEBUG, debugOnly, tag, printTag, forward)

    override fun info(message: String, debugOnly: Boolean, tag: String?, printTag: Boolean, forward: Boolean) =
        logMessage(message, LogLevel.INFO, debugOnly, tag, printTag, forward)

    override fun warn(message: String, debugOnly: Boolean, tag: String?, printTag: Boolean, forward: Boolean) =
        logMessage(message, LogLevel.WARNING, debugOnly, tag, printTag, forward)

    override fun error(message: String, debugOnly: Boolean, tag: String?, printTag: Boolean, forward: Boolean) =
        logMessage(message, LogLevel.ERROR, debugOnly, tag, printTag, forward)

    override fun logMessage(
        message: String,
        logLevel: LogLevel,
        debugOnly: Boolean,
        tag: String?,
        printTag: Boolean,
        forward: Boolean
    ) {
    }

    override fun logException(
        exception: Throwable,
        message: String?,
        tag: String?,
        printTag: Boolean,
        debugOnly: Boolean,
        forward: Boolean,
    ) {
    }

    override fun logUnresolvedDeeplink(url: String) {}

    override fun putMetaData(metaDataKey: String, metaDataValue: Any) {}

    override fun logLegacyDeeplink(url: String, matchPath: String) {}

    companion object {
        @JvmStatic
        var debuggable = false
    }
}
