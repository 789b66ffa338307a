/*
 * Loads the start screen content as a StartResult from one fixed JSON path, with no parameters.
 */
package de.dradefen.dalletec.api.services.daserste

import de.dradefen.dalletec.api.model.daserste.envelope.StartResult
import retrofit2.Call
import retrofit2.http.GET

interface StartService {
    @GET("/dasersteapp/app/daserste/ifa/index.json")
    fun getStart(): Call<StartResult>
}
