/*
 * Holds compile-time constants for the GraphQL gateway base addresses. There is one per deployment
 * environment, and each has a matching origin variant.
 */
package de.dradefen.dalletec.api.graphql

class ApolloConstants {
    companion object {
        const val GRAPHQL_SERVICE_URL_LIVE = "https://api.dalletec.de/public-gateway"
        const val GRAPHQL_SERVICE_URL_BETA = "https://api-beta.dalletec.de/public-gateway"
        const val GRAPHQL_SERVICE_URL_DEV = "https://api-dev.dalletec.de/public-gateway"
        const val GRAPHQL_SERVICE_URL_TEST = "https://api-test.dalletec.de/public-gateway"
        const val GRAPHQL_SERVICE_URL_IFA = "https://api-ifa.dalletec.de/public-gateway"
        const val GRAPHQL_SERVICE_URL_ORIGIN_LIVE = "https://api-origin.dalletec.de/public-gateway"
        const val GRAPHQL_SERVICE_URL_ORIGIN_BETA = "https://api-origin-beta.dalletec.de/public-gateway"
        const val GRAPHQL_SERVICE_URL_ORIGIN_DEV = "https://api-origin-dev.dalletec.de/public-gateway"
        const val GRAPHQL_SERVICE_URL_ORIGIN_TEST = "https://api-origin-test.dalletec.de/public-gateway"
    }
}
