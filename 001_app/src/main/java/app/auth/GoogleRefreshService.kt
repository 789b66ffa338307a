package app.auth

import de.dradefen.digitaleprodukte.auth.model.GoogleRefreshResponse
import tc.d_2
import wc.c_2
import wc.e_2
import wc.o_2
import wc.y_2

interface GoogleRefreshService {

    /**
     * The full refresh URL is passed per call; grant_type defaults to refresh_token.
     */
    @e_2
    @o_2
    fun refreshToken(
        @y_2 refreshUrl: String,
        @c_2("refresh_token") refreshToken: String,
        @c_2("grant_type") grantType: String = "refresh_token"
    ): d_2<GoogleRefreshResponse>
}
