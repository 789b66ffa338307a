package app.callback

import app.state.UiState
import retrofit2.Response

interface ResultCallback<T, S : Any> {
    /**
     * Callers get back a plain UiState and cast it to the finished state themselves.
     */
    suspend fun resolve(response: Response<T?>): UiState<S>
}
