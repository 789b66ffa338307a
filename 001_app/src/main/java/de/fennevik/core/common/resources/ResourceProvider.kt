/*
 * Abstracts string resource lookup by id, optionally formatted with arguments.
 */
package de.fennevik.core.common.resources

interface ResourceProvider {

    fun getString(id: Int): String

    fun getString(id: Int, vararg formatArgs: Any): String
}
