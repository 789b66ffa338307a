/*
 * Bundles the API endpoint with switches for GraphQL, persisted queries, dummy data and local SQL
 * caching.
 */
package de.dradefen.dalletec.utils

data class ARDAppConfig(
        val enableAutomatedPersistedQueries: Boolean,
        val useGraphQL: Boolean,
        val apiUrl: String,
        val useDummyData: Boolean,
        val enableLocalSQLCache: Boolean
)
