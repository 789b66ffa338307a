/*
 * Writes messages and exceptions to Android logcat. Both log methods return early for debug-only
 * entries on non-debuggable builds. They use the given tag or derive one from the call stack, and
 * can write the current stack trace as a separate entry first.
 */
package logging

import android.util.Log

open class AndroidLogger : Logger {
    private val simpleClassName = this::class.java.simpleName

    private val classNamePrefix = Logger::class.simpleName + "$"

    // Tag from the first stack frame after the last logger frame, shortened to 23 characters.
    private fun resolveCallerTag(): String {
        val stack = Throwable("").stackTrace
        // indexOfLast picks the highest stack index whose class name contains Logger$. The frame
        // just above it is taken as the caller.
        val loggerStackIndex = stack.indexOfLast {
            it.className.contains(classNamePrefix)
        }
        // There is no frame to read the caller from when no logger frame is found, or when it is
        // the bottom of the stack.
        if (loggerStackIndex == -1 || loggerStackIndex == stack.lastIndex) {
            return simpleClassName
        }
        return if (stack[loggerStackIndex + 1]?.className != null) {
            val tempCallerTag = ClassNames.simpleName(stack[loggerStackIndex + 1].className)
                .removeSuffix(".kt")
            tempCallerTag.take(23)
        } else {
            simpleClassName
        }
    }

    override fun logMessage(
        message: String,
        logLevel: LogLevel,
        debugOnly: Boolean,
        tag: String?,
        withStackTrace: Boolean,
        fatal: Boolean,
    ) {
        if (debugOnly && !isDebuggable) return
        val cleanMessage = message
        val logTag = tag ?: resolveCallerTag()
        if (withStackTrace) {
            // The stack trace always goes out at verbose level, whatever logLevel is, and before
            // the message.
            Log.v(logTag, stackTraceText + ":")
        }
        when (logLevel) {
            LogLevel.VERBOSE -> Log.v(logTag, cleanMessage)
            LogLevel.DEBUG -> Log.d(logTag, cleanMessage)
            LogLevel.INFO -> Log.i(logTag, cleanMessage)
            LogLevel.WARNING -> Log.w(logTag, cleanMessage)
            LogLevel.ERROR -> Log.e(logTag, cleanMessage)
        }
    }

    override fun logException(
        exception: Throwable,
        message: String?,
        tag: String?,
        withStackTrace: Boolean,
        debugOnly: Boolean,
        fatal: Boolean,
    ) {
        if (debugOnly && !isDebuggable) {
            return
        }
        var cleanMessage = message.orEmpty()
        // A null or blank message is replaced by a fixed prefix. The exception's message is then
        // appended with no separator, e.g. "Load" and "timeout" give "Loadtimeout".
        if (cleanMessage.isBlank()) {
            cleanMessage = "Exception occurred: "
        }
        cleanMessage += exception.message
        val logTag = tag ?: resolveCallerTag()
        if (withStackTrace) {
            Log.e(logTag, stackTraceText + ":")
        }
        // Passing the exception makes Log.e append its stack trace as well.
        Log.e(logTag, cleanMessage, exception)
    }
}
