/*
 * Adds Logger2 extensions that mirror the interface's logging methods with the same defaults, plus
 * the isEnabled switch and getCallerTag. getCallerTag builds a short call-chain text from the
 * current thread's stack. Each mirror passes all its arguments on to the member of the same name.
 * ConsoleLogger reads isEnabled to drop debugOnly exceptions, and it prints getCallerTag's text
 * when printTag is set.
 */
package logging

fun Logger2.debug(
    message: String,
    debugOnly: Boolean = true,
    tag: String? = null,
    printTag: Boolean = false,
    forward: Boolean = false
) = this.debug(message, debugOnly, tag, printTag, forward)

fun Logger2.error(
    message: String,
    debugOnly: Boolean = false,
    tag: String? = null,
    printTag: Boolean = false,
    forward: Boolean = false
) = this.error(message, debugOnly, tag, printTag, forward)

fun Logger2.verbose(
    message: String,
    debugOnly: Boolean = true,
    tag: String? = null,
    printTag: Boolean = false,
    forward: Boolean = false
) = this.verbose(message, debugOnly, tag, printTag, forward)

fun Logger2.warn(
    message: String,
    debugOnly: Boolean = true,
    tag: String? = null,
    printTag: Boolean = false,
    forward: Boolean = false
) = this.warn(message, debugOnly, tag, printTag, forward)

fun Logger2.info(
    message: String,
    debugOnly: Boolean = true,
    tag: String? = null,
    printTag: Boolean = false,
    forward: Boolean = false
) = this.info(message, debugOnly, tag, printTag, forward)

fun Logger2.logException(
    exception: Throwable,
    message: String? = null,
    tag: String? = null,
    printTag: Boolean = false,
    debugOnly: Boolean = false,
    forward: Boolean = true
) = this.logException(exception, message, tag, printTag, debugOnly, forward)

fun Logger2.logMessage(
    message: String,
    logLevel: LogLevel = this.level(),
    debugOnly: Boolean = false,
    tag: String? = null,
    printTag: Boolean = false,
    forward: Boolean = false
) = this.logMessage(message, logLevel, debugOnly, tag, printTag, forward)


/**
 * Has no backing field; the getter returns false on every read, for any receiver.
 */
internal val Logger2.isEnabled: Boolean
    get() = false

// Describes the outermost stack frame whose class or method name mentions "log", followed by its next callers.
fun Logger2.getCallerTag(): String {
    val filtered = Thread.currentThread().stackTrace
    // Index 0 is the most recent call and each higher index is its caller. The test runs on the
    // fully qualified class name, so any frame in package logging matches, as does a caller whose
    // package merely contains "log". last throws NoSuchElementException if no frame matches.
    val parentToLog = filtered
        .last { element -> listOf(element.className, element.methodName).any { it.lowercase().contains("log") } }

    val index = filtered.indexOf(parentToLog)
    // The inclusive range takes the matched frame plus up to three after it, e.g. "Foo.bar() <-
    // Foo.baz() <- Main.run() <- Main.main()".
    val message = filtered.slice(index .. minOf(index + 3, filtered.lastIndex)).joinToString(" <- ") {
        // Unlike ClassNames.simpleName, this keeps nested-class suffixes: "a.b.Main$run$1" becomes
        // "Main$run$1".
        val name = it.className.split(".").last()
        "$name.${it.methodName}()"
    }
    return message
}
