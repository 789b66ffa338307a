package logging.extensions

import logging.Logger2

// The Logger2 members in the forms that callers import from here.

/** No context reaches a logger, so showToast only marks the call: the exception is logged as any other. */
fun Logger2.logException(exception: Throwable, message: String? = null, showToast: Boolean, report: Boolean = true) =
    logException(exception, message, report = report)

fun Logger2.logMessage(message: String, report: Boolean, tag: String? = null) = logMessage(message, tag = tag, report = report)

fun Logger2.info(message: String, tag: String?) = info(message, tag = tag)
