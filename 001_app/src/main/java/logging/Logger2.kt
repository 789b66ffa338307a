package logging

/**
 * Contract shared by Logs and ConsoleLogger. The defaults are those of the extensions in LoggerKt.kt.
 */
interface Logger2 {

    fun level(): LogLevel
    fun verbose(
        message: String,
        debugOnly: Boolean = true,
        tag: String? = null,
        printTag: Boolean = false,
        forward: Boolean = false
    )

    /** A sensitive message (ids of users and profiles) is kept to debuggable builds. */
    fun debug(message: String, sensitive: Boolean = true, tag: String? = null, printTag: Boolean = false, forward: Boolean = false)
    fun info(message: String, debugOnly: Boolean = true, tag: String? = null, printTag: Boolean = false, forward: Boolean = false)
    fun warn(message: String, debugOnly: Boolean = true, tag: String? = null, printTag: Boolean = false, forward: Boolean = false)
    fun error(
        message: String,
        debugOnly: Boolean = false,
        tag: String? = null,
        printTag: Boolean = false,
        forward: Boolean = false
    )

    /**
     * In Logs and ConsoleLogger the per-level methods all pass into this one with a fixed level.
     */
    fun logMessage(
        message: String,
        logLevel: LogLevel = level(),
        debugOnly: Boolean = false,
        tag: String? = null,
        printTag: Boolean = false,
        report: Boolean = false
    )

    fun logUnresolvedDeeplink(url: String)
    fun putMetaData(metaDataKey: String, metaDataValue: Any)

    /** report (forward in the implementations) also hands the exception to the other logger of Logs. */
    fun logException(
        exception: Throwable,
        message: String? = null,
        tag: String? = null,
        showStack: Boolean = false,
        debugOnly: Boolean = false,
        report: Boolean = true,
    )

    fun logLegacyDeeplink(url: String, matchPath: String)

    fun error(exception: Throwable, message: String? = null, report: Boolean = true) =
        logException(exception, message, report = report)

    fun log(message: String) = logMessage(message)
    fun trace(message: String) = verbose(message)

    /** A persisted breadcrumb also reaches the crash log. */
    fun breadcrumb(message: String, persist: Boolean = false) = logMessage(message, report = persist)
    fun recordException(exception: Throwable) = logException(exception)
    fun setCustomKey(key: String, value: Any) = putMetaData(key, value)

    companion object {
        fun logError(logger: Logger2, exception: Throwable, message: String?, tag: String?) =
            logger.logException(exception, message, tag)
    }
}
