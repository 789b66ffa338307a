/*
 * Immutable loading, success or error state; the private constructor lets only the factories build
 * it, and only success stores data and only error stores an error.
 */
package de.fennevik.core.common.livedata

class RxState<T> private constructor(
    val state: State,
    private val rawData: T?,
    private val rawError: Throwable?
) {

    enum class State {
        LOADING,
        ERROR,
        SUCCESS
    }

    val error: Throwable
        get() = rawError ?: throw NullPointerException()

    /**
     * Throws NullPointerException unless data is non-null, e.g. loading().data or
     * success(null).data.
     */
    val data: T
        get() = rawData ?: throw NullPointerException()

    val isLoading: Boolean
        get() = state == State.LOADING

    val isSuccess: Boolean
        get() = state == State.SUCCESS

    val isError: Boolean
        get() = state == State.ERROR


    companion object {
        fun <T> success(data: T): RxState<T> =
            RxState(State.SUCCESS, data, null)

        fun <T> loading(): RxState<T> =
            RxState(State.LOADING, null, null)

        fun <T> error(error: Throwable): RxState<T> =
            RxState(State.ERROR, null, error)
    }

}
