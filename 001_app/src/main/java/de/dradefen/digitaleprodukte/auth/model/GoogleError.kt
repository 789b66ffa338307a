package de.dradefen.digitaleprodukte.auth.model

/** The token endpoint's error body: {"error": {"code": 400, "message": "...", "status": "..."}}. */
data class GoogleError(val error: Body) {
    data class Body(val code: Int, val message: String, val status: String)
}
