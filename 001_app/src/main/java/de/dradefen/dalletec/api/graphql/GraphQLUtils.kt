package de.dradefen.dalletec.api.graphql

import okio.Buffer
import java.nio.charset.StandardCharsets

class GraphQLUtils {
    companion object {
        /**
         * Generates the SHA-256 hash of the query, or an empty string on failure.
         */
        fun getQueryHash(query: String): String {
            return try {
                val buffer = Buffer()
                val queryByteArray = query.toByteArray(StandardCharsets.UTF_8)
                buffer.write(queryByteArray)
                buffer.flush()

                // Okio's hex() is lowercase. An empty return value means hashing failed.
                val hash = buffer.sha256().hex()
                buffer.clear()

                hash
            } catch (e: Exception) {
                ""
            }
        }
    }
}
