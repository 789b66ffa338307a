/*
 * Routes logging through one composite Logger2 held by the Logs object, alongside noopLogger, in
 * which every call ends in an empty body. The composite lazily creates a CrashlyticsLogger as
 * primary and an AndroidLogger as secondary, or uses its ConsoleLogger for both when consoleOnly
 * is set. Exceptions always go to the primary and also to the secondary when forward is true.
 * Messages go the other way: always to the secondary, and to the primary only when forward is
 * true. Metadata goes only to the primary, and deep-link calls go only to a DeepLinkLogger.
 */
package logging

object Logs {
    // The forms the callers use for the composite logger.
    fun getInstance(): Logger2 = compositeLogger
    fun defaultTarget(): Logger2 = compositeLogger
    fun getCompositeLogger(): Logger2 = compositeLogger
    /**
     * With all defaults, forward is true, so the exception reaches both primary and secondary,
     * with a null message and a null tag.
     */
    fun logException(exception: Throwable) = compositeLogger.logException(exception)

    /**
     * Without this name, the property getter would compile to getCompositeLogger() and clash on
     * the JVM with the function of that name above.
     */
    @get:JvmName("compositeLogger")
    val compositeLogger: Logger2 = object : Logger2 {

        private val console = ConsoleLogger()
        private val urlLogger = DeepLinkLogger()
        private var primaryLogger: Logger2? = null
        private var secondaryLogger: Logger2? = null
        private var consoleOnly = false
        private val primary: Logger2
            get() = if (consoleOnly) {
                console
            } else {
                // The first read creates the CrashlyticsLogger, and apply stores it in
                // primaryLogger, so every later read returns that same instance.
                primaryLogger ?: CrashlyticsLogger().apply {
                    primaryLogger = this
                }
            }
        private val secondary: Logger2
            get() = if (consoleOnly) {
                console
            } else {
                // Same caching as for primary, applied to an AndroidLogger.
                secondaryLogger ?: AndroidLogger().apply {
                    secondaryLogger = this
                }
            }

        override fun logException(
            exception: Throwable,
            message: String?,
            tag: String?,
            printTag: Boolean,
            debugOnly: Boolean,
            forward: Boolean
        ) {
            // Five arguments leave forward at its default, so primary receives true, not the
            // caller's value.
            primary.logException(
                exception,
                message,
                tag,
                printTag,
                debugOnly
            )
            // Only forward decides whether the secondary sees the exception; when it does, forward
            // is passed on as true.
            if (forward) {
                secondary.logException(
                    exception,
                    message,
                    tag,
                    printTag,
                    debugOnly,
                    forward

                )
            }
        }

        override fun putMetaData(metaDataKey: String, metaDataValue: Any) {
            // Only the primary receives metadata; with consoleOnly set, this goes to
            // ConsoleLogger, which discards it.
            primary.putMetaData(metaDataKey, metaDataValue)
        }

        override fun error(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            // Each level method only picks its LogLevel, and routing happens in logMessage. For
            // example, getInstance().warn("x") arrives with debugOnly true and forward false, so
            // only the secondary logs it.
            logMessage(message, LogLevel.ERROR, debugOnly, tag, printTag, forward)
        }

        override fun verbose(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.VERBOSE, debugOnly, tag, printTag, forward)
        }

        override fun logUnresolvedDeeplink(url: String) {
            // Deep-link calls bypass primary and secondary and are not affected by consoleOnly.
            urlLogger.logUnresolvedDeeplink(url)
        }

        override fun warn(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.WARNING, debugOnly, tag, printTag, forward)
        }

        override fun debug(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.DEBUG, debugOnly, tag, printTag, forward)
        }

        override fun info(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.INFO, debugOnly, tag, printTag, forward)
        }

        override fun logMessage(
            message: String,
            logLevel: LogLevel,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            // Five arguments leave forward at its default, false.
            secondary.logMessage(
                message,
                logLevel,
                debugOnly,
                tag,
                printTag

            )
            // A true forward, as from breadcrumb with persist set, also hands the message to the
            // primary, again with forward left at false.
            if (forward) {
                primary.logMessage(
                    message,
                    logLevel,
                    debugOnly,
                    tag,
                    printTag

                )
            }
        }

        override fun logLegacyDeeplink(url: String, matchPath: String) {
            urlLogger.logLegacyDeeplink(url, matchPath)
        }

        // This is also the default logLevel, so log(message) arrives at logMessage as DEBUG.
        override fun level(): LogLevel = LogLevel.DEBUG
    }

    /**
     * Every path ends in an empty body: the level methods route to this object's own logMessage,
     * which does nothing.
     */
    val noopLogger: Logger2 = object : Logger2 {
        override fun logException(
            exception: Throwable,
            message: String?,
            tag: String?,
            printTag: Boolean,
            debugOnly: Boolean,
            forward: Boolean
        ) {
        }

        override fun putMetaData(metaDataKey: String, metaDataValue: Any) {
        }

        override fun error(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.ERROR, debugOnly, tag, printTag, forward)
        }

        override fun verbose(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.VERBOSE, debugOnly, tag, printTag, forward)
        }

        override fun logUnresolvedDeeplink(url: String) {
        }

        override fun warn(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.WARNING, debugOnly, tag, printTag, forward)
        }

        override fun debug(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.DEBUG, debugOnly, tag, printTag, forward)
        }

        override fun info(
            message: String,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
            logMessage(message, LogLevel.INFO, debugOnly, tag, printTag, forward)
        }

        override fun logMessage(
            message: String,
            logLevel: LogLevel,
            debugOnly: Boolean,
            tag: String?,
            printTag: Boolean,
            forward: Boolean
        ) {
        }

        override fun logLegacyDeeplink(url: String, matchPath: String) {
        }
        // Reports DEBUG like the composite does, so a defaulted logMessage call here also carries
        // DEBUG before being discarded.
        override fun level(): LogLevel = LogLevel.DEBUG
    }
}
