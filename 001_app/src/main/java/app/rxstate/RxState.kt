package app.rxstate

import app.error.LoadError

data class RxState(
        val state: RxStateKind,
        private val data: Any? = null,
        private val error: LoadError? = null
) {

    /**
     * EMPTY has no flag, so isLoading, isSuccess and isError are all false for it.
     */
    enum class RxStateKind {
        LOADING, ERROR, SUCCESS, EMPTY
    }

    companion object {

        fun loading(): RxState {
            return RxState(RxStateKind.LOADING)
        }

        fun error(error: LoadError): RxState {
            return RxState(RxStateKind.ERROR, error = error)
        }

        /**
         * Accepts null, but requireData on the resulting state then throws.
         */
        fun success(data: Any?): RxState {
            return RxState(RxStateKind.SUCCESS, data = data)
        }

        fun empty(): RxState {
            return RxState(RxStateKind.EMPTY)
        }
    }

    /**
     * Throws NullPointerException unless data is non-null; check isSuccess first.
     */
    fun requireData(): Any = data!!

    fun requireError(): LoadError = error!!

    val isError: Boolean
        get() = state == RxStateKind.ERROR

    val isLoading: Boolean
        get() = state == RxStateKind.LOADING

    val isSuccess: Boolean
        get() = state == RxStateKind.SUCCESS
}
