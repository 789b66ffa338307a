/*
 * Holds one step of an asynchronous load: loading, success with data, or error with an AppError.
 * Instances can be built only through the companion factories.
 */
package de.dradefen.dalletec.core.rx

import de.dradefen.dalletec.core.common.AppError

class RxState<T> private constructor() {

    /**
     * Each constructor sets the state once and nothing changes it later. The getters use !!, so
     * call getData only after isSuccess and getError only after isError; success(null) with a
     * nullable T also makes getData throw.
     */
    private var stateValue: State? = null
    private var dataValue: T? = null
    private var errorValue: AppError? = null

    private constructor(state: State): this() {
        stateValue = state
    }

    private constructor(data: T): this() {
        stateValue = State.SUCCESS
        dataValue = data
    }

    private constructor(error: AppError): this() {
        stateValue = State.ERROR
        errorValue = error
    }

    fun getState() = stateValue!!

    fun getError() = errorValue!!

    fun getData(): T = dataValue!!

    fun isLoading() = stateValue === State.LOADING

    fun isSuccess() = stateValue === State.SUCCESS

    fun isError() = stateValue === State.ERROR

    companion object {

        fun <T> success(data: T): RxState<T> = RxState(data)

        fun <T> loading(): RxState<T> = RxState(State.LOADING)

        fun <T> error(error: AppError): RxState<T> = RxState(error)
    }

    enum class State {
        LOADING, ERROR, SUCCESS
    }
}
