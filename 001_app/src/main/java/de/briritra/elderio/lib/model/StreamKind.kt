/*
 * Enumerates stream variants, each serialized under the lowercase hyphenated name in its
 * SerialName annotation.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class StreamKind {

    @SerialName("main")
    MAIN,

    @SerialName("sign-language")
    SIGN_LANGUAGE,

    @SerialName("subtitle-burn-in")
    CC_BURN_IN
}
