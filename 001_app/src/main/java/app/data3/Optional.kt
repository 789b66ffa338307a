/*
 * Wraps a nullable value, so a stored null always reads as empty and getOrThrow fails.
 */
package app.data3

data class Optional<T>(private val value: T?) {

    val isPresent: Boolean
        get() = value != null

    fun getOrThrow(): T = value ?: throw NoSuchElementException()

    fun orNull(): T? = value

    companion object {
        fun <T> empty(): Optional<T> = Optional(null)
    }
}
