/*
 * Retrofit endpoints for now-and-next program data: a current overview across channels and a
 * schedule window for one channel.
 */
package ard.api

import de.dradefen.dalletec.api.model.ard.program.LiveNowChannel
import de.dradefen.dalletec.api.model.ard.program.LiveNowResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveNowApi {
    @GET("nownext/api/now")
    fun getLiveNow(): Call<LiveNowResult>

    /**
     * These paths have no leading slash, so they resolve under the base URL's own path rather than
     * at the host root.
     */
    @GET("nownext/api/channel")
    fun getChannel(@Query("channel") channelId: String, @Query("pastHours") pastHours: Int, @Query("futureEvents") futureEvents: Int): Call<LiveNowChannel>
}
