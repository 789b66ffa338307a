package de.dradefen.dalletec.api.model.ard.constants

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes the type of `coreAsset` which is returned for queries in the ARD API.
 */
@JsonClass(generateAdapter = false)
enum class CoreAssetType {
    /**
     * Indicates the `coreAsset` contains a single video.
     */
    @Json(name = "SINGLE")
    SINGLE,

    /**
     * Indicates the `coreAsset` describes a season in a series.
     */
    @Json(name = "SEASON_SERIES")
    SEASON_SERIES,

    /**
     * Indicates the `coreAsset` contains a finite series.
     */
    @Json(name = "FINITE_SERIES")
    FINITE_SERIES,

    /**
     * Indicates the containing `coreAsset` contains an infinite series.
     */
    @Json(name = "INFINITE_SERIES")
    INFINITE_SERIES,

    /**
     * Indicates the `coreAsset` contains an event livestream.
     */
    @Json(name = "EVENT_LIVESTREAM")
    EVENT_LIVESTREAM,

    /**
     * Indicates the `coreAsset` contains a permanent livestream.
     */
    @Json(name = "PERMANENT_LIVESTREAM")
    PERMANENT_LIVESTREAM,

    /**
     * Indicates the `coreAsset` contains a single season episode.
     */
    @Json(name = "EPISODE")
    EPISODE,

    /**
     * Indicates the `coreAsset` _is_ a page section.
     */
    @Json(name = "SECTION")
    SECTION,

    /**
     * Indicates the `coreAsset` _is_ a trailer on its own.
     */
    @Json(name = "EXTRA_TRAILER")
    EXTRA_TRAILER,

    /**
     * Indicates the `coreAsset` describes a *making-of* video.
     */
    @Json(name = "EXTRA_MAKING_OF")
    EXTRA_MAKING_OF,

    @Json(name = "EXTRA_INTERVIEW")
    EXTRA_INTERVIEW,
    @Json(name = "EXTRA_BEHIND_THE_SCENES")
    EXTRA_BEHIND_THE_SCENES,
    @Json(name = "EXTRA_OUTTAKES")
    EXTRA_OUTTAKES,
    @Json(name = "EXTRA_UNCUT_CONTENT")
    EXTRA_UNCUT_CONTENT,
    @Json(name = "EXTRA_BONUS_CONTENT")
    EXTRA_BONUS_CONTENT,

    /**
     * Indicates the `coreAsset` is a TV channel (e. g. "ARD alpha" or "phoenix").
     */
    @Json(name = "CHANNEL")
    CHANNEL,
    UNKNOWN;
}
