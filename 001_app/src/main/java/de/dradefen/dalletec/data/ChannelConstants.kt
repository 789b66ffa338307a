/*
 * Holds channel constants in parallel groups: numeric level-2 IDs, lowercase slug strings, display
 * names and opaque livestream identifier strings, all compile-time constants on the companion
 * object. Only checkChannelId has logic: it tests a string for membership in the private
 * channelIds set of slugs.
 */
package de.dradefen.dalletec.data

class ChannelConstants {

    companion object {

        /**
         * Twenty IDs run one per channel from 38 through 57 with no gaps, and most channels also
         * have a slug and a display name further down.
         */
        const val ARD_LEVEL2_ID = 38

        const val BR_LEVEL2_ID = 39

        const val DASERSTE_LEVEL2_ID = 40

        const val HR_LEVEL2_ID = 41

        const val MDR_LEVEL2_ID = 42

        const val NDR_LEVEL2_ID = 43

        const val RADIOBREMEN_LEVEL2_ID = 44

        const val RBB_LEVEL2_ID = 45

        const val SR_LEVEL2_ID = 46

        const val SWR_LEVEL2_ID = 47

        const val WDR_LEVEL2_ID = 48

        const val ARTE_LEVEL2_ID = 49

        const val ARD_ALPHA_LEVEL2_ID = 50

        const val ONE_LEVEL2_ID = 51

        const val TS24_LEVEL2_ID = 52

        const val KIKA_LEVEL2_ID = 53

        const val DREISAT_LEVEL2_ID = 54

        const val DW_LEVEL2_ID = 55

        const val FUNK_LEVEL2_ID = 56

        const val PHOENIX_LEVEL2_ID = 57

        /**
         * Lowercase slugs, which checkChannelId matches exactly.
         */
        const val ARD = "ard"

        const val DASERSTE = "daserste"

        const val BR = "br"

        const val HR = "hr"

        const val MDR = "mdr"

        const val NDR = "ndr"

        const val RADIOBREMEN = "radiobremen"

        const val DREISAT = "3sat"

        const val DW = "dw"

        const val RBB = "rbb"

        const val SR = "sr"

        const val SWR = "swr"

        const val WDR = "wdr"

        const val ARTE = "arte"

        const val ALPHA = "ardalpha"

        const val ONE = "one"

        const val KIKA = "kika"

        const val TS24 = "tagesschau24"

        const val PHOENIX = "phoenix"

        /**
         * Display names keep each channel's own casing; for example, NAME_PHOENIX is lowercase
         * while NAME_ARD is uppercase.
         */
        const val NAME_ARD = "ARD"

        const val NAME_DASERSTE = "Das Erste"

        const val NAME_BR = "BR"

        const val NAME_HR = "HR"

        const val NAME_MDR = "MDR"

        const val NAME_NDR = "NDR"

        const val NAME_WDR = "WDR"

        const val NAME_SR = "SR"

        const val NAME_SWR = "SWR"

        const val NAME_RBB = "RBB"

        const val NAME_RADIOBREMEN = "Radiobremen"

        const val NAME_3SAT = "3sat"

        const val NAME_DW = "Deutsche Welle"

        const val NAME_ONE = "ONE"

        const val NAME_ARTE = "ARTE"

        const val NAME_ARD_ALPHA = "ARD-alpha"

        const val NAME_TS24 = "Tagesschau24"

        const val NAME_KIKA = "KiKa"

        const val NAME_PHOENIX = "phoenix"

        /**
         * Opaque livestream identifier strings, one per channel, kept byte for byte as stored
         * here.
         */
        const val LIVESTREAM_BR = "Y3JpZDovL2JyLmRlL0xpdmVzdHJlYW0tQlItU8O8ZA"

        const val LIVESTREAM_SWR = "Y3JpZDovL3N3ci5kZS8xMzQ4MTA0Mg"

        const val LIVESTREAM_DASERSTE =
            "Y3JpZDovL2Rhc2Vyc3RlLmRlL0xpdmVzdHJlYW0tRGFzRXJzdGU"

        const val LIVESTREAM_WDR = "Y3JpZDovL3dkci5kZS9CZWl0cmFnLTNkYTY2NGRlLTE4YzItNDY1MC1hNGZmLTRmNjQxNDcyMDcyYg"

        const val LIVESTREAM_HR = "Y3JpZDovL2hyLmRlL0xpdmVzdHJlYW0tSFI"

        const val LIVESTREAM_MDR = "Y3JpZDovL21kci5kZS9MaXZlc3RyZWFtLU1EUi1TYWNoc2Vu"

        const val LIVESTREAM_NDR =
            "Y3JpZDovL25kci5kZS9MaXZlc3RyZWFtLU5EUi1OaWVkZXJzYWNoc2Vu"

        const val LIVESTREAM_RB =
            "Y3JpZDovL3JhZGlvYnJlbWVuLmRlL3JhZGlvX2JyZW1lbl9saXZlc3RyZWFt"

        const val LIVESTREAM_3SAT = "Y3JpZDovLzNzYXQuZGUvTGl2ZXN0cmVhbS0zc2F0"

        const val LIVESTREAM_ARTE = "Y3JpZDovL2FydGUuZGUvTGl2ZXN0cmVhbS1BUlRF"

        const val LIVESTREAM_ARD_ALPHA = "Y3JpZDovL2JyLmRlL0xpdmVzdHJlYW0tQVJELUFscGhh"

        const val LIVESTREAM_TS24 = "Y3JpZDovL2Rhc2Vyc3RlLmRlL3RhZ2Vzc2NoYXUvbGl2ZXN0cmVhbQ"

        const val LIVESTREAM_RBB = "Y3JpZDovL3JiYi1vbmxpbmUuZGUvcmJiZmVybnNlaGVuL2xpdmVfYnJhbmRlbmJ1cmcvc2VuZGVwbGF0ei0tLWxpdmVzdHJlYW0tLS1icmFuZGVuYnVyZy0tLWhsczE"

        const val LIVESTREAM_SR = "Y3JpZDovL3NyLW9ubGluZS5kZS8yODQ4NjAvbGl2ZXN0cmVhbQ"

        const val LIVESTREAM_ONE = "Y3JpZDovL3dkci5kZS9CZWl0cmFnLTFlNjA0YWFlLTViODctNGMzNC04ZDhmLTg4OWI1ZjE2ZDU3Mw"

        const val LIVESTREAM_KIKA = "Y3JpZDovL2tpa2EuZGUvTGl2ZXN0cmVhbS1LaUth"

        const val LIVESTREAM_PHOENIX = "Y3JpZDovL3Bob2VuaXguZGUvTGl2ZXN0cmVhbS1waG9lbml4"


        /**
         * An exact, case-sensitive match: checkChannelId("ard") returns true and
         * checkChannelId("ARD") returns false.
         */
        fun checkChannelId(channel: String): Boolean {
            return channelIds.contains(channel)
        }

        /**
         * Built once when the companion object initialises; it lists 15 slugs and leaves out
         * DREISAT, DW, KIKA and PHOENIX, so checkChannelId returns false for those.
         */
        private val channelIds = setOf(
                ARD,
                DASERSTE,
                BR,
                HR,
                MDR,
                NDR,
                RADIOBREMEN,
                RBB,
                SR,
                SWR,
                WDR,
                ARTE,
                ALPHA,
                ONE,
                TS24,
        )
    }
}
