package app.resources

import android.content.Context

/**
 * Gives access to resource strings by id without passing a Context around.
 */
interface ResourceProvider {
    fun getString(id: Int): String

    fun getStringFormatted(id: Int, vararg formatArgs: Any): String

    fun getFormattedString(id: Int, vararg formatArgs: Any): String = getStringFormatted(id, *formatArgs)

    /** The quantity is also the first format argument, followed by [formatArgs]. */
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String

    fun getStringArray(id: Int): Array<String>
}

class ContextResourceProvider(private val context: Context) : ResourceProvider {
    override fun getString(id: Int): String = context.getString(id)

    override fun getStringFormatted(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(id, quantity, quantity, *formatArgs)

    override fun getStringArray(id: Int): Array<String> = context.resources.getStringArray(id)
}
