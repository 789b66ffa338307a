/*
 * Writes log calls to standard output with println, preceded by a caller-tag line when printTag is
 * set. The five level methods pass their level to logMessage, which ignores level, tag, debugOnly
 * and forward and prints every message. Metadata and deep-link calls do nothing here. Logs uses
 * its instance of this class as both targets when consoleOnly is set.
 */
package logging

class ConsoleLogger : Logger2 {
    override fun level(): LogLevel = LogLevel.DEBUG

    override fun logException(
        exception: Throwable,
        message: String?,
        tag: String?,
        printTag: Boolean,
        debugOnly: Boolean,
        forward: Boolean
    ) {
        // isEnabled is always false, so every debugOnly exception is dropped here before anything
        // prints.
        if (debugOnly && !isEnabled) return
        // A null or blank message becomes the prefix "logException: ". The text is joined with no
        // separator, so message "Load failed: " and exception text "timeout" print "Load failed:
        // timeout", and a null exception message prints as "null".
        val msg = (if (message.isNullOrBlank()) "logException: " else message) + exception.message
        if (printTag)
            println("${getCallerTag()}:")
        println(msg)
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
        logMessage(
            message,
            LogLevel.ERROR,
            debugOnly,
            tag,
            printTag,
            forward
        )
    }

    override fun verbose(
        message: String,
        debugOnly: Boolean,
        tag: String?,
        printTag: Boolean,
        forward: Boolean
    ) {
        logMessage(
            message,
            LogLevel.VERBOSE,
            debugOnly,
            tag,
            printTag,
            forward
        )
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
        logMessage(
            message,
            LogLevel.WARNING,
            debugOnly,
            tag,
            printTag,
            forward
        )
    }

    override fun debug(
        message: String,
        debugOnly: Boolean,
        tag: String?,
        printTag: Boolean,
        forward: Boolean
    ) {
        logMessage(
            message,
            LogLevel.DEBUG,
            debugOnly,
            tag,
            printTag,
            forward
        )
    }

    override fun info(
        message: String,
        debugOnly: Boolean,
        tag: String?,
        printTag: Boolean,
        forward: Boolean
    ) {
        logMessage(
            message,
            LogLevel.INFO,
            debugOnly,
            tag,
            printTag,
            forward
        )
    }

    override fun logMessage(
        message: String,
        logLevel: LogLevel,
        debugOnly: Boolean,
        tag: String?,
        printTag: Boolean,
        forward: Boolean
    ) {
        if (printTag)
            println("${getCallerTag()}:")
        // Unlike logException, this does not check debugOnly, so warn("x") prints "logMessage: x"
        // even though warn defaults debugOnly to true.
        println("logMessage: $message")
    }

    override fun logLegacyDeeplink(url: String, matchPath: String) {
    }
}
