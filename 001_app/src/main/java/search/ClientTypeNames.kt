/*
 * Maps each client type to the name the search API expects; AT clients throw
 * IllegalStateException.
 */
package search

import app.store2.ClientType

fun ClientType.toApiName(): String {
    return when (this) {
        ClientType.MT_MOBILE -> "AndroidMobile"
        ClientType.MT_ANDROID_TV -> "AndroidTV"
        ClientType.MT_FIRE_TV -> "AmazonFireTV"
        ClientType.AT_MOBILE, ClientType.AT_AUTOMOTIVE -> error("at clients are not supported in mt search")
    }
}
