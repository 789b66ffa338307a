/*
 * Declares Retrofit GET endpoints that each fetch one plaintext JSON page as a GeneralContent;
 * each returns an unexecuted Call, so the caller must execute or enqueue it, and paths resolve
 * against the client's base URL.
 */
package app.api2

import de.dradefen.dalletec.api.model.daserste.GeneralContent
import retrofit2.Call
import retrofit2.http.GET

interface RemoteContentApi {

    @GET("site/die-site/datenschutz-site-de-100~_plaintext-true.json")
    fun getPrivacyPolicy(): Call<GeneralContent>

    @GET("site/die-site/nutzungsbedingungen-site-de-100~_plaintext-true.json")
    fun getTermsOfUse(): Call<GeneralContent>

    @GET("site/die-site/impressum-site-de-100~_plaintext-true.json")
    fun getImprint(): Call<GeneralContent>

    @GET("site/die-site/Datenschutz-Site-Konto-100~_plaintext-true.json")
    fun getAccountPrivacy(): Call<GeneralContent>

}
