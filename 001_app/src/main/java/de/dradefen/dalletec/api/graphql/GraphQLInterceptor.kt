/*
 * Rewrites outgoing GraphQL POST requests into persisted-query GET requests keyed by the
 * X-APOLLO-OPERATION-ID header. If the GET fails or the server answers PersistedQueryNotFound, it
 * falls back to a POST carrying the full query document. The init block maps each known operation
 * id to an operation instance, and only its queryDocument() text is ever read. intercept parses
 * the JSON body once with parseRequestBody and hands that same map to buildGetRequest and, on
 * fallback, to buildRequestWithHash. getExtensions supplies the persistedQuery block both requests
 * need, and one Moshi map adapter handles all JSON in and out.
 */
package de.dradefen.dalletec.api.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import de.dalletec.api.graphql.apollo.ChannelsQuery
import de.dalletec.api.graphql.apollo.DefaultPageQuery
import de.dalletec.api.graphql.apollo.MorePageQuery
import de.dalletec.api.graphql.apollo.PlayerPageQuery
import de.dalletec.api.graphql.apollo.ProgramPageQuery
import de.dalletec.api.graphql.apollo.SearchPageQuery
import de.dalletec.api.graphql.apollo.ShowPageQuery
import de.dalletec.api.graphql.apollo.ShowsPageQuery
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class GraphQLInterceptor: Interceptor {

    /**
     * The argument values used to build these operations do not matter, because only their query
     * documents are used for the fallback request.
     */
    private val queries: MutableMap<String, Operation<*, *, *>> = LinkedHashMap()
    private val moshi: Moshi = Moshi.Builder().build()
    private val jsonAdapter: JsonAdapter<Map<*, *>> = moshi.adapter(Map::class.java)

    /**
     * Registers each supported operation under its operation id. A request whose id is missing
     * from this map passes through unchanged.
     */
    init {
        queries.put("104515450d0814d8df6f6791c36d9ca736d592d77985b9b62282a4d1818136f5", DefaultPageQuery("",""))
        queries.put("109995070b69cb904533dee0354fc9864b35d7e604696308408c7f62c5f76e15", ChannelsQuery())
        queries.put("0c846c59769b327642e9da529600b01b420ceb2305fb3a3211b5c9d83dcea14e", ProgramPageQuery("", ""))
        queries.put("e48b6d86220266d23172967cedbba03763e38da33f059eecf7eb81cf60b5fbaf", SearchPageQuery("", "", Input.optional(0), Input.optional(0)))
        queries.put("68edd716cbc197afb69f2b9fe94409609640b87557b0c1f646e3492b036b6a3c", ShowsPageQuery(""))
        queries.put("378751d097b1295b07268bf673fe7be9cb4c746003867ea35a8b1eae200a2674", ShowPageQuery("", "", Input.optional(1)))
        queries.put("6ad7cb77cfe3faa03170eca58fb7edb84dce4314069a99035fa6f03869e55034", PlayerPageQuery("", "", Input.optional("mobile")))
        queries.put("dea44b1feeb129e2792a2c5c9897533eda7becae8d38f1ef5e1861d23f868449", MorePageQuery("", "", Input.optional(1)))
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // GET requests and requests without a body are forwarded as they are, since there is no
        // JSON body to convert.
        if (originalRequest.body() == null || originalRequest.method() == "GET") {
            return chain.proceed(originalRequest)
        }

        // The !! throws if a POST with a body lacks this header, so every such request through
        // this interceptor must carry it.
        val hash: String = chain.request().header("X-APOLLO-OPERATION-ID")!!
        val query: Operation<*,*,*>? = queries.get(hash)

        if (query == null) {
            return chain.proceed(originalRequest)
        }

        // Without a query document there would be nothing to send on fallback, so no rewrite is
        // attempted.
        val queryDocument = query.queryDocument() ?: return chain.proceed(originalRequest)

        // The parsed map excludes "query". If parsing fails it is empty, and the GET then carries
        // only the extensions parameter.
        val body = parseRequestBody(originalRequest.body()!!)

        // build GET request with the persisted query hash only
        val response: Response = chain.proceed(buildGetRequest(originalRequest, body, hash))

        // A failed HTTP status or a missing body makes the interceptor call proceed a second time
        // with the POST variant.
        if (!response.isSuccessful || response.body() == null) {
            // if non successful http request, resend the request including full query document
            response.body()?.close()
            return chain.proceed(buildRequestWithHash(originalRequest, body, queryDocument, hash))
        }

        // The body is read from a cloned buffer, so the response returned below can still be
        // consumed by the caller.
        val responseBody = parseResponseBody(response.body()!!)

        // Only the first error is inspected. For example,
        // {"errors":[{"message":"PersistedQueryNotFound"}]} triggers the retry, while any other
        // error message returns the response unchanged.
        if (responseBody != null && responseBody["errors"] != null) {
            val errors = responseBody["errors"]!!
            if (errors is List<*> && errors.isNotEmpty() &&
                errors.first() is Map<*, *> && (errors.first() as Map<String, Any>)["message"] == "PersistedQueryNotFound") {
                // if persisted query not found, resend the request including full query document
                response.body()?.close()
                return chain.proceed(buildRequestWithHash(originalRequest, body, queryDocument, hash))
            }
        }

        return response
    }

    /**
     * Mutates the map already used for the GET, adding the extensions and query keys. The
     * resulting POST body therefore holds the variables, the extensions and the full document,
     * sent as application/json.
     */
    private fun buildRequestWithHash(originalRequest: Request, body: MutableMap<String, Any>, query: String, hash: String): Request {

        body["extensions"] = getExtensions(hash)
        body["query"] = query

        return originalRequest.newBuilder()
            .method("POST", RequestBody.create(
                MediaType.parse("application/json"),
                toJson(body)))
            .build()
    }

    /**
     * Keeps the original URL and headers and adds the JSON as query parameters. For example,
     * variables {"id":"a"} becomes variables={"id":"a"}, which HttpUrl encodes, followed by the
     * always-present extensions parameter.
     */
    private fun buildGetRequest(originalRequest: Request, body: Map<String, Any>, hash: String): Request {
        val httpUrlBuilder = originalRequest.url().newBuilder()

        val variables = body["variables"]
        // Empty or non-map variables are omitted from the URL entirely.
        if (variables is Map<*, *> && variables.isNotEmpty()) {
            httpUrlBuilder.addQueryParameter("variables", toJson(variables))
        }

        val extensions = getExtensions(hash)

        val httpUrl = httpUrlBuilder
            .addQueryParameter("extensions", toJson(extensions))
            .build()

        return originalRequest
            .newBuilder()
            .url(httpUrl)
            .method("GET", null)
            .build()
    }

    /**
     * Builds {"persistedQuery":{"version":1,"sha256Hash":hash}}, with LinkedHashMap keeping that
     * key order in the serialized JSON.
     */
    private fun getExtensions(hash: String): Map<String, Any> {
        val persistedQuery: MutableMap<String, Any> = LinkedHashMap()
        persistedQuery["version"] = 1
        persistedQuery["sha256Hash"] = hash

        val extensions: MutableMap<String, Any> = LinkedHashMap()
        extensions["persistedQuery"] = persistedQuery

        return extensions
    }

    private fun parseResponseBody(responseBody: ResponseBody): MutableMap<String, Any>? {
        return try {
            val source = responseBody.source()
            // Forces the whole body into the source buffer so that the clone below contains the
            // complete JSON.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer.clone()
            val data = fromJson(buffer.readUtf8()).toMutableMap()
            buffer.clear()
            data
        } catch (e: Exception) {
            // Any failure, such as a body that is not a JSON object, yields null, and intercept
            // treats that as a response without errors.
            null
        }
    }

    /**
     * Writes the request body into a fresh buffer and decodes it into a new LinkedHashMap. An
     * empty body or any exception gives an empty map.
     */
    fun parseRequestBody(request: RequestBody): LinkedHashMap<String, Any> {
        return try {
            val buffer = Buffer()
            val copy = request
            copy.writeTo(buffer)

            val json = buffer.readUtf8()

            if (json.isEmpty()) {
                buffer.clear()
                return LinkedHashMap()
            }

            val data = fromJson(json)
            val body: LinkedHashMap<String, Any> = LinkedHashMap()

            buffer.clear()
            for (field in data.keys) {
                body[field] = data[field]!!
            }

            // Dropping the query keeps the GET URL down to the hash and variables, and
            // buildRequestWithHash puts the query back only for the fallback POST.
            body.remove("query")

            body
        } catch (e: Exception) {
            LinkedHashMap()
        }
    }

    private fun fromJson(json: String): Map<String, Any> {
        return jsonAdapter.fromJson(json) as Map<String, Any>
    }

    private fun toJson(data: Map<*, *>): String {
        return jsonAdapter.toJson(data)
    }
}
