package app.auth

import de.dradefen.digitaleprodukte.auth.api.CustomToken
import de.dradefen.digitaleprodukte.auth.model.IdTokenRequest
import tc.d_2
import wc.a_2
import wc.o_2

/**
 * Exchanges an IdTokenRequest for a CustomToken at the /token path.
 */
interface TokenService {
    @o_2("/token")
    fun exchangeIdToken(@a_2 request: IdTokenRequest): d_2<CustomToken>
}
