package de.dradefen.digitaleprodukte.auth.model;

import com.squareup.moshi.Json;

/**
 * The answer of GoogleRefreshService.refreshToken, read by Moshi field by field.
 */
public final class GoogleRefreshResponse {
    @Json(name = "id_token") public String idToken;
    @Json(name = "refresh_token") public String refreshToken;
    @Json(name = "user_id") public String userId;
    @Json(name = "expires_in") public String expiresIn;
}
