package app.auth2

/**
 * Stores the session of the profile [channelId] as the token endpoint hands it over: [rawIdToken] is the
 * access token, [customToken] the Firestore token kept as the session's id token. The endpoint gives no
 * lifetime, so the session counts an hour, as a refreshed one does.
 */
fun AuthProvider.save(rawIdToken: String, refreshToken: String, customToken: String?, refreshUrl: String, channelId: String) =
    saveSession(rawIdToken, refreshToken, customToken, refreshUrl, channelId, 3600L)
