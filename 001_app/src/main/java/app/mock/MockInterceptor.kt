/*
 * Short-circuits OkHttp calls with canned responses from MockResponses, keyed by the request's
 * X-APOLLO-OPERATION-ID header or, when that header is absent, by its full URL. A matching JSON
 * asset file is returned as a 200 response; failing that, a matching error becomes an HTTP error
 * response or is thrown; failing both, the request goes to the network.
 */
package app.mock

import android.content.res.AssetManager
import app.network4.ApiError
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.BufferedReader
import java.io.InputStreamReader

class MockInterceptor(
    private val mockProvider: MockResponses,
    private val assets: AssetManager?,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Check for Rest Mocking
        val mockRestResponseFile = mockProvider.jsonFor(request.header("X-APOLLO-OPERATION-ID") ?: request.url.toString())
        // Without an AssetManager a configured JSON mock is skipped, and the error mocks or the
        // network are tried instead.
        if (mockRestResponseFile != null && assets != null) {
            val bufferedReader = BufferedReader(InputStreamReader(assets.open(mockRestResponseFile)))
            val mockString = bufferedReader.readText()
            bufferedReader.close()
            return Response.Builder()
                .code(HttpURLConnection.HTTP_OK)
                .message(mockRestResponseFile)
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .body(mockString.toByteArray().toResponseBody("application/json".toMediaType()))
                .header("content-type", "application/json")
                .build()
        }

        // Check for Rest Error Mocking
        val mockRestError = mockProvider.errorFor(request.header("X-APOLLO-OPERATION-ID") ?: request.url.toString())
        if (mockRestError != null) {
            val error = mockRestError
            // Only an ApiError with a nonzero code becomes a response, e.g. code 404 gives body
            // {"Error": 404}; any other throwable, including an ApiError with code 0, is thrown to
            // the caller.
            if (error is ApiError && error.code != 0) {
                return Response.Builder()
                    .code(error.code)
                    .message("Error: ${error.description}")
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body("{\"Error\": ${error.code}}".toByteArray().toResponseBody("application/json".toMediaType()))
                    .header("content-type", "application/json")
                    .build()
            }

            throw error
        }

        // Regular network request
        return chain.proceed(request)
    }
}
