/*
 * Holds process-wide mutable flags for API mocking, UI experiments, UI testing and the choice of
 * API backend. Because this is an object with var fields, a change made at runtime is seen by
 * every later reader in the process.
 */
package de.dradefen.dalletec.utils

object DebugConfig {



    var API_MOCK = false

    var CHANNEL_SWITCH_APPBAR = false
    var VIDEO_TABS = false

    //feature switches
    var SHARED_ELEMENT_TRANSITIONS = true
    var CONTEXT_OVERFLOW = true
    var BOTTOM_BAR = true

    var UI_TESTING = false
    var UI_TESTING_IGNORE_VIDEO_LOADING = false

    enum class ApolloServer {
        ORIGIN_DEV,
        DEV,
        IFA,
        ORIGIN_BETA,
        BETA,
        ORIGIN_LIVE,
        LIVE,
        TEST,
        ORIGIN_TEST
    }
    var API_APOLLO_SERVER: ApolloServer = ApolloServer.LIVE
    var API_CACHE_ENABLED = true
    var API_ENABLE_AUTOMATED_PERSISTED_QUERIES = true
    var API_USE_GRAPHQL = true

}
