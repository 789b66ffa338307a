/*
 * Keeps a clause object, a registration function, an optional result-processing function and a
 * value from o_2.c(), and hands each of them out through the overrides of e_2.
 */
package app.select

import Hb.e_2
import Hb.o_2
import kotlinx.coroutines.selects.SelectInstance

class SelectClauseImpl(
    private val clauseObject: Any?,
    private val registerFunction: Function3<Any, SelectInstance<*>, Any?, Unit>,
    private val processResultFunction: Function3<Any?, SelectInstance<*>, Any?, Unit>? = null,
) : e_2 {
    /**
     * This is evaluated once per instance, so c() returns the same value on every call.
     */
    private val onCancellationFunction = o_2.c()

    override fun a() = registerFunction

    override fun b() = processResultFunction

    override fun c() = onCancellationFunction

    override fun d() = clauseObject
}
