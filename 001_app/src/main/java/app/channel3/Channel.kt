/*
 * Maps broadcasters and channel id strings to fixed Channel entries, each holding a StyleRes theme
 * and DrawableRes values. Every entry is a private companion instance built once, so repeated
 * lookups return the same objects. A lookup goes from an id string through fromChannelId, which
 * sends "debug" to its own entry, resolves other ids with findBroadcaster and hands the
 * Broadcaster to fromChannel. themeRes and iconRes read the first and third constructor arguments.
 */
package app.channel3

import app.lookup.findBroadcaster
import app.model.Broadcaster
import res.DrawableRes
import res.StyleRes

/**
 * Only plain Int resource values are stored here, and an instance never changes after
 * construction. The last three arguments default to 0, so a caller can build an entry from a theme
 * and a channel number alone.
 */
class Channel(priority: Int, channelNumber: Int, startIndex: Int = 0, endIndex: Int = 0, debugFlags: Int = 0) {
    /**
     * Holds the first constructor argument; every entry below passes a StyleRes theme in this
     * slot, and themeRes returns it.
     */
    val priority = priority
    val channelNumber = channelNumber
    val startIndex = startIndex
    val endIndex = endIndex
    public val debugFlags = debugFlags
    /** The theme (style resource) of the channel. */
    val themeRes get() = priority
    /** The channel's logo (drawable resource). */
    val iconRes get() = startIndex
    /**
     * Companion properties are initialised in the order written when the companion is first used.
     * By the time either lookup runs, every entry it can return already exists.
     */
    companion object {
        /**
         * The when is used as the return value and has no else branch, so it only compiles while
         * it covers every Broadcaster. A new Broadcaster value therefore needs its own branch
         * here, for example Sigma returning SIGMA.
         */
        fun fromChannel(channel: Broadcaster): Channel {
            return when (channel) {
                Broadcaster.Default -> DEFAULT
                Broadcaster.Tau -> TAU
                Broadcaster.Upsilon -> UPSILON
                Broadcaster.Alpha -> ALPHA
                Broadcaster.Beta -> BETA
                Broadcaster.Gamma -> GAMMA
                Broadcaster.Delta -> DELTA
                Broadcaster.Epsilon -> EPSILON
                Broadcaster.Zeta -> ZETA
                Broadcaster.Eta -> ETA
                Broadcaster.Theta -> THETA
                Broadcaster.Iota -> IOTA
                Broadcaster.Kappa -> KAPPA
                Broadcaster.Lambda -> LAMBDA
                Broadcaster.Mu -> MU
                Broadcaster.Nu -> NU

                Broadcaster.Xi -> XI
                Broadcaster.Omicron -> OMICRON
                Broadcaster.Pi -> PI
                Broadcaster.Rho -> RHO

                Broadcaster.Sigma -> SIGMA
            }
        }
        /**
         * Resolves in three steps: "debug" goes to DEBUG, a known id goes through findBroadcaster
         * and fromChannel, and anything else gives DEFAULT.
         */
        fun fromChannelId(channelId: String): Channel {
            // Checked before findBroadcaster because DEBUG has no Broadcaster, so fromChannel
            // could never return it.
            if(channelId == "debug") {
                return DEBUG
            }
            // Unknown channel ids fall back to the default entry
            return findBroadcaster(channelId)?.let { return fromChannel(it) } ?: return DEFAULT
        }

        /**
         * Entries are shared instances rather than copies. The entry order does not matter, since
         * each one reads only its own resource constants.
         */
        private val XI = Channel(StyleRes.xiTheme
            ,DrawableRes.xiChannelNumber
            ,DrawableRes.xiStartIndex
            ,DrawableRes.xiEndIndex,
            DrawableRes.xiDebugFlags)
        private val DEFAULT = Channel(StyleRes.defaultTheme,
            DrawableRes.defaultChannelNumber,
            DrawableRes.defaultChannelNumber,
            0,0)
        private val TAU = Channel(StyleRes.tauTheme,
            DrawableRes.tauChannelNumber,
            DrawableRes.tauStartIndex,
            DrawableRes.tauEndIndex,
            DrawableRes.tauDebugFlags)
        private val UPSILON = Channel(StyleRes.upsilonTheme
            , DrawableRes.upsilonChannelNumber
            , DrawableRes.upsilonStartIndex
            , DrawableRes.upsilonEndIndex
            , DrawableRes.upsilonDebugFlags)
        private val ALPHA = Channel(StyleRes.alphaTheme, DrawableRes.alphaChannelNumber, DrawableRes.alphaStartIndex, DrawableRes.alphaEndIndex, DrawableRes.alphaDebugFlags)
        private val BETA = Channel(StyleRes.betaTheme
            ,DrawableRes.betaChannelNumber
            ,DrawableRes.betaStartIndex
            ,DrawableRes.betaEndIndex,
            DrawableRes.betaDebugFlags)
        private val GAMMA = Channel(StyleRes.gammaTheme
            ,DrawableRes.gammaChannelNumber
            ,DrawableRes.gammaStartIndex
            ,DrawableRes.gammaEndIndex,
            DrawableRes.gammaDebugFlags)
        private val DELTA = Channel(StyleRes.deltaTheme
            ,DrawableRes.deltaChannelNumber
            ,DrawableRes.deltaStartIndex
            ,DrawableRes.deltaEndIndex
            ,DrawableRes.deltaDebugFlags)
        private val EPSILON = Channel(StyleRes.epsilonTheme
            ,DrawableRes.epsilonChannelNumber
            ,DrawableRes.epsilonStartIndex
            ,DrawableRes.epsilonEndIndex,
            DrawableRes.epsilonDebugFlags)
        private val ZETA =  Channel(StyleRes.zetaTheme
            ,DrawableRes.zetaChannelNumber
            ,DrawableRes.zetaStartIndex
            ,DrawableRes.zetaEndIndex
            ,DrawableRes.zetaDebugFlags)
        private val ETA = Channel(StyleRes.etaTheme
            ,DrawableRes.etaChannelNumber
            ,DrawableRes.etaStartIndex
            ,DrawableRes.etaEndIndex
            ,DrawableRes.etaDebugFlags)
        private val THETA = Channel(StyleRes.thetaTheme
            ,DrawableRes.thetaChannelNumber
            ,DrawableRes.thetaStartIndex
            ,DrawableRes.thetaEndIndex
            ,DrawableRes.thetaDebugFlags)
        private val IOTA = Channel(StyleRes.iotaTheme
            ,DrawableRes.iotaChannelNumber
            ,DrawableRes.iotaStartIndex
            ,DrawableRes.iotaEndIndex
            ,DrawableRes.iotaDebugFlags)
        private val KAPPA = Channel(StyleRes.kappaTheme
            ,DrawableRes.kappaChannelNumber
            ,DrawableRes.kappaChannelNumber
            ,DrawableRes.kappaEndIndex
            ,DrawableRes.kappaDebugFlags)
        private val LAMBDA = Channel(StyleRes.lambdaTheme
            ,DrawableRes.lambdaChannelNumber
            ,DrawableRes.lambdaStartIndex
            ,DrawableRes.lambdaEndIndex
            ,DrawableRes.lambdaDebugFlags)
        private val MU = Channel(StyleRes.muTheme
            ,DrawableRes.muChannelNumber
            ,DrawableRes.muStartIndex
            ,DrawableRes.muEndIndex
            ,DrawableRes.muDebugFlags)
        private val NU = Channel(StyleRes.nuTheme
            ,DrawableRes.nuChannelNumber
            ,DrawableRes.nuStartIndex
            ,DrawableRes.nuEndIndex
            ,DrawableRes.nuDebugFlags)
        private val OMICRON = Channel(StyleRes.omicronTheme
            ,DrawableRes.omicronChannelNumber
            ,DrawableRes.omicronStartIndex
            ,DrawableRes.omicronEndIndex
            ,DrawableRes.omicronDebugFlags)
        private val PI = Channel(StyleRes.piTheme
            ,DrawableRes.piChannelNumber
            ,DrawableRes.piStartIndex
            ,DrawableRes.piEndIndex
            ,DrawableRes.piDebugFlags)
        /**
         * Passes 0 for channel number and debug flags, so only the theme, start index and end
         * index carry resources.
         */
        private val RHO = Channel(StyleRes.rhoTheme
            ,0
            ,DrawableRes.rhoStartIndex
            ,DrawableRes.rhoEndIndex
            ,0)
        private val SIGMA = Channel(StyleRes.sigmaTheme
            ,DrawableRes.sigmaChannelNumber
            ,DrawableRes.sigmaStartIndex
            ,DrawableRes.sigmaEndIndex
            ,DrawableRes.sigmaDebugFlags)

        /**
         * Only the theme and start index are set, so iconRes yields DrawableRes.debugStartIndex
         * and the other fields stay 0.
         */
        private val DEBUG = Channel(StyleRes.debugTheme, 0, DrawableRes.debugStartIndex, 0,0)
    }
}
