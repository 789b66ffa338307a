// SelectImplementation is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.select

import Hb.e_2
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance
import coroutines.internal.Y_2

/**
 * A select clause that completes with Unit once the given timeout has passed.
 */
internal class TimeoutSelectClause(private val timeout: Long) {

    private fun register(select: SelectInstance<*>, param: Any?) {
        // A timeout of zero or less selects this clause at once, while the select is still
        // registering its clauses.
        if (timeout <= 0) {
            select.selectInRegistrationPhase(Unit)
        } else {
            val action = Runnable { select.trySelect(this, Unit) }
            select as SelectImplementation<*>
            val context = select.context
            val handle = Y_2.c(context).t(timeout, action, context)
            // The handle is disposed when the select completes, so the action does not run after
            // another clause has won.
            select.disposeOnCompletion(handle)
        }
    }

    /**
     * The member reference takes the clause as its first argument, so the cast holds because
     * clauseObject is this instance.
     */
    fun asClause(): e_2 = SelectClauseImpl(
        clauseObject = this,
        registerFunction = TimeoutSelectClause::register as Function3<Any, SelectInstance<*>, Any?, Unit>
    )
}
