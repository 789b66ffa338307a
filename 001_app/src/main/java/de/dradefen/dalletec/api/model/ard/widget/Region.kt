package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Region(val id: String, val name: String, val partner: String) {
    companion object {
        /** The entry for "no region": its empty id is what the settings hold while no region is chosen. */
        @JvmStatic
        fun getNoLocation() = Region("", "Keine Region", "")
    }
}
