/*
 * Defines a closed set of broadcaster channels as singleton objects. Each one carries an id, which
 * also serves as its tracking label, a display name, an optional opaque crid string and a
 * restriction flag. The classification properties test the receiver against specific singletons,
 * so a new channel falls into the else branches unless it is listed there.
 */
package app.ard.model

import app.model.content.TeaserTrackingBase

abstract class Channel
/**
 * The constructor is private, so only the nested objects below can create a Channel.
 */
private constructor(
    val channelId: String,
    val name: String,
    cridId: String?,
    val isRestricted: Boolean = false
) : TeaserTrackingBase() {

    // e.g. 'wdr'
    override fun getTrackingLabel(): String = channelId

    // Kept private and exposed read-only through crid and hasCrid; it is null for FunkChannel and
    // ZdfChannel.
    private val cridId: String? = cridId

    val crid: String?
        get() = cridId

    // The lookup uses the display name, not channelId, so changing a channel's name changes this
    // result.
    val normalizedName: String?
        get() = InstitutionRegistry.findUrn(name)

    // True for every channel except ArdChannel and DwChannel. isOtherChannel excludes those two
    // and ZdfChannel, and isZdf adds ZdfChannel back.
    val isLimited: Boolean
        get() = isZdf || isOtherChannel

    private val isZdf: Boolean
        get() = this === ZdfChannel

    val isArd: Boolean
        get() = this === ArdChannel

    fun hasCrid(): Boolean {
        return cridId != null
    }

    // Differs from isOtherChannel only for FunkChannel, which is non-standard here but counts as
    // an other channel.
    fun isStandard(): Boolean =
        when (this) {
            ArdChannel -> false
            DwChannel -> false
            FunkChannel -> false
            ZdfChannel -> false
            else -> true
        }

    val isOtherChannel: Boolean
        get() = when (this) {
            ArdChannel -> false
            DwChannel -> false
            ZdfChannel -> false
            else -> true
        }

    object ArdChannel : Channel("ard", "ARD", "ard")
    object RadioBremenChannel : Channel("radiobremen", "Radio Bremen", "Y3JpZDovL3JhZGlvYnJlbWVuLmRlL3JhZGlvX2JyZW1lbl9saXZlc3RyZWFt")

    object SwrChannel : Channel("swr", "SWR", "Y3JpZDovL3N3ci5kZS8xMzQ4MTA0Mg")

    object SrChannel : Channel("sr", "SR", "Y3JpZDovL3NyLW9ubGluZS5kZS8yODQ4NjAvbGl2ZXN0cmVhbQ")

    object RbbChannel : Channel("rbb", "rbb", "Y3JpZDovL3JiYi1vbmxpbmUuZGUvcmJiZmVybnNlaGVuL2xpdmVfYnJhbmRlbmJ1cmcvc2VuZGVwbGF0ei0tLWxpdmVzdHJlYW0tLS1icmFuZGVuYnVyZy0tLWhsczE")

    object PhoenixChannel : Channel("phoenix", "phoenix", "Y3JpZDovL3dkci5kZS9CZWl0cmFnLTE3YTg4ZDdmLWI5NTAtNDcyNy05M2E0LWE3NzI3YjkxNjVkZQ")

    object OneChannel : Channel("one", "ONE", "Y3JpZDovL3dkci5kZS9CZWl0cmFnLTFlNjA0YWFlLTViODctNGMzNC04ZDhmLTg4OWI1ZjE2ZDU3Mw")

    object NdrChannel : Channel("ndr", "NDR", "Y3JpZDovL25kci5kZS9MaXZlc3RyZWFtLU5EUi1OaWVkZXJzYWNoc2Vu")

    object MdrChannel : Channel("mdr", "MDR", "Y3JpZDovL21kci5kZS9MaXZlc3RyZWFtLU1EUi1TYWNoc2Vu")

    // KikaChannel is the only channel constructed with isRestricted set to true.
    object KikaChannel : Channel("kika", "KiKA", "Y3JpZDovL2tpa2EuZGUvTGl2ZXN0cmVhbS1LaUth", true)

    object FunkChannel : Channel("funk", "funk", null)

    object HrChannel : Channel("hr", "hr", "Y3JpZDovL2hyLmRlL0xpdmVzdHJlYW0tSFI")

    object DwChannel : Channel("dw", "Deutsche Welle", "Y3JpZDovL2RldXRzY2hld2VsbGUuZGUvTGl2ZXN0cmVhbS1EZXV0c2NoZVdlbGxl")

    object BrChannel : Channel("br", "BR", "Y3JpZDovL2JyLmRlL0xpdmVzdHJlYW0tQlItU8O8ZA")

    object AlphaChannel : Channel("alpha", "ARD alpha", "Y3JpZDovL2JyLmRlL0xpdmVzdHJlYW0tQVJELUFscGhh");

    object DasErsteChannel : Channel("daserste", "Das Erste", "Y3JpZDovL2Rhc2Vyc3RlLmRlL2xpdmUvY2xpcC9hYmNhMDdhMy0zNDc2LTQ4NTEtYjE2Mi1mZGU4ZjY0NmQ0YzQ")

    object ArteChannel : Channel("arte", "ARTE", "Y3JpZDovL2FydGUuZGUvTGl2ZXN0cmVhbS1BUlRF");

    object ThreeSatChannel : Channel("3sat", "3sat", "Y3JpZDovLzNzYXQuZGUvTGl2ZXN0cmVhbS0zc2F0")

    object WdrChannel : Channel("wdr", "WDR", "Y3JpZDovL3dkci5kZS9CZWl0cmFnLTNkYTY2NGRlLTE4YzItNDY1MC1hNGZmLTRmNjQxNDcyMDcyYg")

    object Tagesschau24Channel : Channel("tagesschau24", "tagesschau24", "Y3JpZDovL2Rhc2Vyc3RlLmRlL3RhZ2Vzc2NoYXUvbGl2ZXN0cmVhbQ")

    object ZdfChannel : Channel("zdf", "ZDF", null)
}
