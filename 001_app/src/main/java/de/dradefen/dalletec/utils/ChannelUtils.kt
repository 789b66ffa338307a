/*
 * Keeps a fixed registry of broadcaster channels, each built from two logo drawables, a theme
 * style, an id, a display name and a number, created once when the companion is first used. The
 * map gives lookup by id, and the list mirrors its values in insertion order. The class never
 * changes either of them after init, so both stay in sync.
 */
package de.dradefen.dalletec.utils

import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.common.Channel

/**
 * Util class for channels.
 */
class ChannelUtils {

    companion object {

        /**
         * Keyed by channel id; a LinkedHashMap keeps insertion order, which channelList relies on.
         */
        private val CHANNELMAP: LinkedHashMap<String, Channel> = linkedMapOf()
        /**
         * Filled only from CHANNELMAP.values at the end of init, so it starts with ard and ends
         * with tagesschau24.
         */
        private val CHANNELS = mutableListOf<Channel>()


        val channelList: List<Channel>
            get() = CHANNELS

        val channelMap: Map<String, Channel>
            get() = CHANNELMAP

        /**
         * The !! cannot fail once init has run, because "ard" is always inserted there.
         */
        val ARD: Channel
            get() = CHANNELMAP["ard"]!!

        /**
         * Property initializers run in declaration order before this block, so CHANNELMAP and
         * CHANNELS must stay declared above it.
         */
        init {
            CHANNELMAP["ard"] = Channel(R.drawable.ic_white_logo_ard, R.drawable.ic_white_logo_ard, R.style.ArdTheme, "ard", "ARD", 38)
            CHANNELMAP["daserste"] = Channel(R.drawable.ic_white_logo_daserste, R.drawable.ic_square_logo_daserste, R.style.DasErsteTheme, "daserste", "Das Erste", 40)
            CHANNELMAP["br"] = Channel(R.drawable.ic_white_logo_br, R.drawable.ic_square_logo_br, R.style.BRTheme, "br", "BR", 39)
            CHANNELMAP["hr"] = Channel(R.drawable.ic_white_logo_hr, R.drawable.ic_square_logo_hr, R.style.HRTheme, "hr", "HR", 41)
            CHANNELMAP["mdr"] = Channel(R.drawable.ic_white_logo_mdr, R.drawable.ic_square_logo_mdr, R.style.MDRTheme, "mdr", "MDR", 42)
            CHANNELMAP["ndr"] = Channel(R.drawable.ic_white_logo_ndr, R.drawable.ic_square_logo_ndr, R.style.NDRTheme, "ndr", "NDR", 43)
            CHANNELMAP["radiobremen"] = Channel(R.drawable.ic_white_logo_radiobremen, R.drawable.ic_square_logo_radiobremen, R.style.RadioBremenTheme, "radiobremen", "Radiobremen", 44)
            CHANNELMAP["rbb"] = Channel(R.drawable.ic_white_logo_rbb, R.drawable.ic_square_logo_rbb, R.style.RBBTheme, "rbb", "RBB", 45)
            CHANNELMAP["sr"] = Channel(R.drawable.ic_white_logo_sr, R.drawable.ic_square_logo_sr, R.style.SRTheme, "sr", "SR", 46)
            CHANNELMAP["swr"] = Channel(R.drawable.ic_white_logo_swr, R.drawable.ic_square_logo_swr, R.style.SWRTheme, "swr", "SWR", 47)
            CHANNELMAP["wdr"] = Channel(R.drawable.ic_white_logo_wdr, R.drawable.ic_square_logo_wdr, R.style.WDRTheme, "wdr", "WDR", 48)
            CHANNELMAP["one"] = Channel(R.drawable.ic_white_logo_one, R.drawable.ic_square_logo_one, R.style.OneTheme, "one", "ONE", 51)
            CHANNELMAP["ardalpha"] = Channel(R.drawable.ic_white_logo_ard_alpha, R.drawable.ic_square_logo_alpha, R.style.AlphaTheme, "ardalpha", "ARD-alpha", 50)
            // 3sat, kika and phoenix pass the square logo for both icon arguments.
            CHANNELMAP["3sat"] = Channel(R.drawable.ic_square_logo_3sat, R.drawable.ic_square_logo_3sat, R.style.DreiSatTheme, "3sat", "3sat", 54)
            CHANNELMAP["arte"] = Channel(R.drawable.ic_white_logo_arte, R.drawable.ic_square_logo_arte, R.style.ArteTheme, "arte", "ARTE", 49)
            CHANNELMAP["kika"] = Channel(R.drawable.ic_square_logo_kika, R.drawable.ic_square_logo_kika, R.style.KikaTheme, "kika", "KiKa", 53)
            CHANNELMAP["phoenix"] = Channel(R.drawable.ic_square_logo_phoenix, R.drawable.ic_square_logo_phoenix, R.style.PhoenixTheme, "phoenix", "phoenix", 57)
            CHANNELMAP["tagesschau24"] = Channel(R.drawable.ic_white_logo_ts24, R.drawable.ic_square_logo_ts24, R.style.TS24Theme, "tagesschau24", "Tagesschau24", 52)

            // Must run after every put above; a channel inserted after this line would be missing
            // from channelList.
            CHANNELS.addAll(CHANNELMAP.values)
        }

        /**
         * Gets the resource id for the icon of the given channel id.
         */
        fun getChannelIcon(channelId: String): Int {
            // Unknown ids yield 0 rather than null, so getChannelIcon("zdf") returns 0.
            return CHANNELMAP[channelId]?.whiteIcon ?: 0
        }

        /**
         * Gets the channel for the given channel id.
         */
        fun getChannel(channelId: String): Channel? {
            // Returns null for any id not registered in init.
            return CHANNELMAP[channelId]
        }
    }
}
