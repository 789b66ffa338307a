package de.dradefen.digitaleprodukte.auth.api;

/**
 * The answer of TokenService.exchangeIdToken, read by Moshi field by field.
 */
public final class CustomToken {
    public String token;
}
