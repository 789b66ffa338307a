/*
 * Answers OkHttp requests from MockProvider instead of the network, keyed by the request's
 * X-APOLLO-OPERATION-ID header. A registered JSON mock names an asset file whose text becomes a
 * 200 response. A registered error becomes either an HTTP error response or a thrown exception.
 * With neither, the request proceeds unchanged to the next interceptor.
 */
package de.dradefen.dalletec.api.mock

import android.content.res.AssetManager
import de.fennevik.core.api.RxApiError
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * create a Mocking interceptor for Retrofit calls.
 * @param [mockProvider] the json data or error that should be returned for mocked request
 */
class MockInterceptor(
    private val mockProvider: MockProvider,
    private val assetManager: AssetManager?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val key = request.header("X-APOLLO-OPERATION-ID").orEmpty()
        // JSON mocks are checked first. If no AssetManager was supplied, the JSON mock is skipped
        // and the error lookup runs next.
        mockProvider.getJson(key)?.let {
            assetManager?.let { assetManager ->

                val input = BufferedReader(InputStreamReader(assetManager.open(it)))
                val body = input.readText()
                input.close()

                return Response.Builder()
                    .code(HttpURLConnection.HTTP_OK)
                    .message(it)
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(
                        ResponseBody.create(
                            "application/json".toMediaTypeOrNull(),
                            body.toByteArray()
                        )
                    )
                    .addHeader("content-type", "application/json")
                    .build()
            }
        }

        mockProvider.getError(key)?.let {
            // An RxApiError with a non-zero code becomes a response with that status: errorCode
            // 404 gives status 404 and the body {"Error": 404}.
            if (it is RxApiError && it.errorCode != 0) {
                return Response.Builder()
                    .code(it.errorCode)
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .message("Error: ${it.description}")
                    .body(
                        ResponseBody.create(
                            "application/json".toMediaTypeOrNull(),
                            "{\"Error\": ${it.errorCode}}".toByteArray()
                        )
                    )
                    .addHeader("content-type", "application/json")
                    .build()
            }

            // Any other throwable, including an RxApiError whose code is 0, is thrown, so the call
            // fails with it.
            throw it
        }

        return chain.proceed(request)
    }
}
