package app.data3

data class Optional(private val value: Any?) {

    val isPresent: Boolean
        get() = value != null

    /**
     * Throws NoSuchElementException when empty; check isPresent first or use orNull.
     */
    fun getOrThrow(): Any = value ?: throw NoSuchElementException()

    fun orNull(): Any? = value

    companion object {
        fun empty(): Optional = Optional(null)
    }
}
