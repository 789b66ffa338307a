/*
 * Implements ResourceProvider by passing each string lookup, formatted or not, to the wrapped
 * Context.
 */
package de.fennevik.core.common.resources

import android.content.Context

class ContextResourceProvider(private val context: Context) : ResourceProvider {

    override fun getString(id: Int) = context.getString(id)

    override fun getString(id: Int, vararg formatArgs: Any) = context.getString(id, *formatArgs)
}
