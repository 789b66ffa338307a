/*
 * Funnels each call into three forest methods: verbose and d become debug, warn and w become info,
 * and error, e and f go to errorFormat with the throwable passed first.
 */
package de.briritra.elderio.lib

/**
 * The player library's tagged log calls, handed on to the app's log forest ([logging2.Logger2]),
 * whose trees do the formatting.
 */
object Logger2 {
    private val forest = logging2.Logger2.LogForest

    fun verbose(tag: String, msg: String, e: Throwable? = null) = debug(tag, msg, e)

    fun debug(tag: String, msg: String, e: Throwable? = null) {
        forest.debug("%s %s", tag, msg)
        // A non-null throwable is logged as its own error entry after the message, so a debug or
        // info line with an exception makes two log calls.
        e?.let(forest::error)
    }

    fun info(tag: String, msg: String, e: Throwable? = null) {
        forest.info("%s %s", tag, msg)
        e?.let(forest::error)
    }

    fun warn(tag: String, msg: String, e: Throwable? = null) = info(tag, msg, e)

    fun error(tag: String, msg: String, e: Throwable? = null) = forest.errorFormat(e, "%s %s", tag, msg)

    fun d(tag: String, msg: String, e: Throwable? = null) = debug(tag, msg, e)
    fun w(tag: String, msg: String, e: Throwable? = null) = warn(tag, msg, e)
    fun e(tag: String, msg: String, e: Throwable? = null) = error(tag, msg, e)
    fun f(tag: String, msg: String, e: Throwable? = null) = error(tag, msg, e)
}
