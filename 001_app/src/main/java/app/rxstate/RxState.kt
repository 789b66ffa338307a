/*
 * Wraps a load result as one of four kinds, with optional data or error. Each factory fills only
 * the field its kind needs, so LOADING and EMPTY carry neither.
 */
package app.rxstate

import app.error.LoadError

data class RxState<T>(
        val state: RxStateKind,
        val data: T? = null,
        val error: LoadError? = null
) {

    enum class RxStateKind {
        LOADING, ERROR, SUCCESS, EMPTY
    }

    companion object {

        fun <T> loading(): RxState<T> {
            return RxState(RxStateKind.LOADING)
        }

        fun <T> error(error: LoadError): RxState<T> {
            return RxState(RxStateKind.ERROR, error = error)
        }

        fun <T> success(data: T?): RxState<T> {
            return RxState(RxStateKind.SUCCESS, data = data)
        }

        fun <T> empty(): RxState<T> {
            return RxState(RxStateKind.EMPTY)
        }
    }

    /**
     * Throws NullPointerException when data is null, including a SUCCESS state created with null
     * data.
     */
    fun requireData(): T = data!!

    /**
     * Non-null only for states made by error().
     */
    fun requireError(): LoadError = error!!

    val isError: Boolean
        get() = state == RxStateKind.ERROR

    val isLoading: Boolean
        get() = state == RxStateKind.LOADING

    val isSuccess: Boolean
        get() = state == RxStateKind.SUCCESS
}
