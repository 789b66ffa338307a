/*
 * Models one content item as a mutable data class; every property defaults to an empty string,
 * zero or an empty list, so an instance can be built without arguments.
 */
package de.dradefen.dalletec.api.model.daserste.common

data class Entry(
        var id: String = "",
        var externalId: String = "",
        var broadExId: String = "",
        var broadId: String = "",
        var type: String = "",
        var headline: String = "",
        var key: String = "",
        var teaserHeadlineLong: String = "",
        var teaserTextLong: String = "",
        var teaserImages: List<TeaserImage> = ArrayList(),
        var videoDuration: Long = 0,
        var fskRating: String = "",
        var referenceDate: Long = 0,
        var endDate: Long = 0,
        var serialProgram: String = "",
        var serialProgramName: String = "",
        var subType: String = "",
        var broadcastingChannel: String = "") {
    /**
     * Fixed type strings; nothing here forces type to hold either one.
     */
    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_BROADCAST = "broadcast"
    }
}
