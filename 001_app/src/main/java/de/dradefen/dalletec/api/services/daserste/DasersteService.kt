/*
 * Fetches the imprint and privacy texts as GeneralContent from two fixed JSON paths; neither call
 * takes parameters.
 */
package de.dradefen.dalletec.api.services.daserste

import de.dradefen.dalletec.api.model.daserste.general.GeneralContent
import retrofit2.Call
import retrofit2.http.GET

interface DasersteService {
    @GET("/dasersteapp/impressum-ard-mediathek-app-100~full.json")
    fun getImprint(): Call<GeneralContent>

    @GET("/dasersteapp/datenschutz-ard-mediathek-app-100~full.json")
    fun getPrivacy(): Call<GeneralContent>
}
