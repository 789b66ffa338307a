package logging

// The names under which the callers reach the composite logger of Logs.
val compositeLogger: Logger2 get() = Logs.compositeLogger

fun logger(): Logger2 = Logs.compositeLogger
fun appLogger(): Logger2 = Logs.compositeLogger
fun defaultLogs(): Logger2 = Logs.compositeLogger
fun crashLogger(): Logger2 = Logs.compositeLogger

fun debug(message: String, tag: String? = null) = Logs.compositeLogger.debug(message, tag = tag)

fun logException(t: Throwable, tag: String? = null) = Logs.compositeLogger.logException(t, tag = tag)
