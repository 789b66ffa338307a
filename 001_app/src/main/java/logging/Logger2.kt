package logging

/**
 * Contract shared by Logs and ConsoleLogger; callers normally use the extensions in LoggerKt.kt,
 * which supply the default flag values.
 */
interface Logger2 {

    fun level(): LogLevel
    fun verbose(
        message: String,
        debugOnly: Boolean,
        tag: String?,
        printTag: Boolean,
        forward: Boolean
    )

    fun debug(message: String, debugOnly: Boolean, tag: String?, printTag: Boolean, forward: Boolean)
    fun info(message: String, debugOnly: Boolean, tag: String?, printTag: Boolean, forward: Boolean)
    fun warn(message: String, debugOnly: Boolean, tag: String?, printTag: Boolean, forward: Boolean)
    fun error(
        message: String,
        debugOnly: Boolean,
        tag: String?,
        printTag: Boolean,
        forward: Boolean
    )

    /**
     * In Logs and ConsoleLogger the per-level methods all pass into this one with a fixed level.
     */
    fun logMessage(
        message: String,
        logLevel: LogLevel,
        debugOnly: Boolean,
        tag: String?,
        printTag: Boolean,
        forward: Boolean
    )

    fun logUrl(url: String)
    fun putMetaData(metaDataKey: String, metaDataValue: Any)
    fun logException(
        exception: Throwable,
        message: String?,
        tag: String?,
        printTag: Boolean,
        debugOnly: Boolean,
        forward: Boolean,
    )

    fun logUrlMatch(url: String, matchPath: String)
}
