/*
 * Holds one video's metadata and its raw media-collection JSON, and turns them into the player
 * SDK's configuration and a decoded media collection. Both builder methods use buildPlayerConfig
 * for the config and parseCollection for the collection. parseCollection first rewrites the JSON
 * on old Android versions, then decodes it and strips tracking plugins before any default plugin
 * data is added. The full setup adds a variant selector plugin and replaces the collection's
 * texts, while the embedded setup takes a start offset instead. The object can travel through a
 * Parcel, with nested ContentItem entries written inline.
 */
package app.model.playlist

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.resources.ResourceIds
import app.tracking.mapStreamUrls
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.briritra.elderio.lib.model.EmbeddedConfig
import de.briritra.elderio.lib.model.GenericConfig
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.PlayerConfig
import de.briritra.elderio.lib.model.WebConfig
import kotlinx.serialization.json.JsonObject

data class PlayerVideo (
    val contentId: String,
    val title: String,
    val subTitle: String = "",
    val description: String = "",
    val streamUrl: String,
    val subtitleUrl: String = "",
    val subtitleWebVttUrl: String = "",
    val thumbnailUrl: String = "",
    val imageUrl: String = "",
    val isLive: Boolean = false,
    val seriesName: String="",
    val channel: String = "",
    val duration: Long = 0L,
    val contentRating: String,
    val regionalVariants: List<ContentItem> = emptyList(),
    val mcJson: String?,
    val trackingPiano: TrackingPiano? = null,
) : Parcelable {

    companion object {
        private val prefixRegex = Regex("https://[^/\"]*\\.(?:daserste|br)\\.de/")
        var mediaUrl: String? = null

        @JvmField
        val CREATOR: Parcelable.Creator<PlayerVideo> = PlayerVideoCreator()

        // Cached result of the support check, only used below API 24
        private var legacySdkRequired: Boolean? = null

    }

    /**
     * Builds the player configuration with a variant selector plugin and the
     * media collection with this video's title, subtitle and description.
     */
    fun buildPlayerSetup(
        enableAutoPlay: Boolean,
        showDisableBackTitle: Boolean = false,
        contextProvider: Context
    ): Pair<PlayerConfig, MediaCollection?> {

        // PluginFactory is also the receiver scope for addGarvifenDefaults further down.
        val pluginFactory = PlayerPlugin.PluginFactory

        // The current contentId is passed as the selected entry among the regional variants.
        val audioDescription = pluginFactory.createVariantSelector(
            menuTitle = contextProvider.getString(ResourceIds.captionText),
            variantTitle = contextProvider.getString(ResourceIds.footerText),
            selectedId = contentId,
            variants = regionalVariants
        )

        // The config's plugin data is keyed by plugin name, so it holds only this selector.
        val pluginData = buildLabelMap(audioDescription)

        // No start offset is passed here, unlike in buildEmbeddedSetup.
        val config = buildPlayerConfig(
            autoplay = enableAutoPlay,
            vodInitialPlayheadSeconds = null,
            showDisableBackTitle = showDisableBackTitle,
            pluginData = pluginData
        )

        // Process the media collection JSON into a MediaCollection object.
        val collection = mcJson?.let { parseCollection(it) }?.let { collection ->
            collection.copy(
                meta = collection.meta.copy(
                    title = this.title,
                    subHeading = this.subTitle,
                    synopsis = this.description
                ),
                pluginData = collection.pluginData?.let { with(pluginFactory) { it.addGarvifenDefaults() } }
            )
        }

        // The collection is null when mcJson is null or decoding yields null; the config is
        // returned in either case.
        return Pair(config, collection)
    }

    /**
     * Builds the player configuration without plugin data and the media collection
     * with default plugin data added.
     */
    fun buildEmbeddedSetup(
        enableAutoplay: Boolean,
        VodStartOffSet: Double?,
        showDisableBacKTitle: Boolean
    ): Pair<PlayerConfig, MediaCollection?> {
        // The config gets no plugin data here, and the collection keeps its own title, subheading
        // and synopsis.
        val config = buildPlayerConfig(
            autoplay = enableAutoplay,
            vodInitialPlayheadSeconds = VodStartOffSet,
            showDisableBackTitle = showDisableBacKTitle
        )

        // Tracking plugins have already been removed by parseCollection before the default steps
        // run.
        val collection = mcJson?.let { parseCollection(it) }?.let { collection ->
            collection.copy(
                pluginData = collection.pluginData?.let {
                    // Recommendation defaults are added only when the garvifen step returns
                    // non-null. Otherwise pluginData becomes null.
                    with(PlayerPlugin) { it.addGarvifenDefaults()
                        ?.let { it.addRecommendationDefaults() } }
                }
            )
        }

        return Pair(config, collection)
    }


    /**
     * Every path that yields a collection runs through here, so the rewrite and the removal of
     * tracking plugins apply to every caller. A collection without plugin data is returned with
     * pluginData still null.
     */
    private fun parseCollection(rawJson: String): MediaCollection? {
        // The whole JSON text is passed in, so every matching URL inside it is rewritten, not just
        // one field.
        val normalized = normalizeForSdk(rawJson)
        return MediaCollection.decodeFromString(normalized)?.let { collection ->
            collection.copy(
                pluginData = collection.pluginData?.let { with(PlayerPlugin) { it.removeTrackingPlugins() } }
            )
        }
    }


    private fun buildPlayerConfig(
        autoplay: Boolean,
        vodInitialPlayheadSeconds: Double?,
        showDisableBackTitle: Boolean = false,
        pluginData: Map<String, JsonObject> = emptyMap()
    ): PlayerConfig {
        // The flag is inverted, so showDisableBackTitle = true gives disableBackButtonTitle =
        // false. DVR is turned off only when channel is exactly "arte", and the comparison is
        // case-sensitive.
        return PlayerConfig(
            web = WebConfig(baseUrl = "../dist/", enableBackButton = true, disableBackButtonTitle = !showDisableBackTitle),
            android = EmbeddedConfig(baseUrl = "../dist/"),
            generic = GenericConfig(isAutoplay = autoplay, isDvrEnabled = channel != "arte", vodInitialPlayheadSeconds = vodInitialPlayheadSeconds, isTimeRemainingDisplay = true),
            pluginData = pluginData
        )
    }

    // Maps each plugin's name to its plugin data
    private fun buildLabelMap(vararg labelPlugin: PlayerPlugin): Map<String, JsonObject> =
        labelPlugin.associate { plugin: PlayerPlugin -> plugin.name to plugin.pluginData }

    // Turns each "https://" into "http://" for daserste.de and br.de hosts
    private fun unwrapPrefix(url: String) =
        prefixRegex.replace(url) { it.value.removeRange(4, 5) }


    // Below API 24 the prefix is rewritten when the support check fails; the check result is cached.
    private fun normalizeForSdk(url: String): String {
        // On API 24 and above the support check never runs, and the text is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The flag lives in the companion, so the first call on an old device computes it and
            // later calls for any video reuse it.
            if (legacySdkRequired == null) {
                legacySdkRequired = !PlaybackSupport.instance.check()
            }
            if (legacySdkRequired == true) {
                return unwrapPrefix(url)
            }
        }
        return url
    }

    /**
     * Maps the parsed media collection, or returns an empty map if there is none.
     */
    fun getCollectionMap(): Map<StreamVariant, String> =
        mcJson
            ?.let { parseCollection(it) }
            ?.let { collection -> collection.mapStreamUrls() }
            ?: emptyMap()

    override fun describeContents() = 0

    class PlayerVideoCreator : Parcelable.Creator<PlayerVideo> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. Changing one side
         * without the other shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): PlayerVideo {
            val contentId = parcel.readString()!!
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val description = parcel.readString()!!
            val streamUrl = parcel.readString()!!
            val subtitleUrl = parcel.readString()!!
            val subtitleVwUrl = parcel.readString()!!
            val thumbUrl = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            // isLive is stored as an int, 1 for true and 0 for false.
            val live = parcel.readInt() != 0
            val seriesName = parcel.readString()!!
            val channel = parcel.readString()!!
            val duration = parcel.readLong()
            val contentRating = parcel.readString()!!
            // The count written ahead of the variants tells how many ContentItem records follow.
            val variantCount = parcel.readInt()

            // Each variant was written inline by writeToParcel with no class header, so it is read
            // back directly through ContentItem.CREATOR and not through readParcelable.
            val variants = List(variantCount) { ContentItem.CREATOR.createFromParcel(parcel) }
            // mcJson is the only nullable string and may come back as null.
            val rawUrl = parcel.readString()
            // A null trackingPiano written by writeParcelable reads back as null.
            val trackingPiano: TrackingPiano? = parcel.readParcelable(PlayerVideo::class.java.classLoader)

            return PlayerVideo(
                contentId, title, subtitle, description, streamUrl,
                subtitleUrl, subtitleVwUrl, thumbUrl, imageUrl,
                live, seriesName, channel, duration, contentRating, variants,
                rawUrl, trackingPiano
            )
        }

        override fun newArray(size: Int): Array<PlayerVideo?> = arrayOfNulls(size)
    }

    /**
     * The creator's non-null assertions hold because every String field here except mcJson is
     * non-nullable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(description)
        dest.writeString(streamUrl)
        dest.writeString(subtitleUrl)
        dest.writeString(subtitleWebVttUrl)
        dest.writeString(thumbnailUrl)
        dest.writeString(imageUrl)
        dest.writeInt(if (isLive) 1 else 0)
        dest.writeString(seriesName)
        dest.writeString(channel)
        dest.writeLong(duration)
        dest.writeString(contentRating)

        dest.writeInt(regionalVariants.size)
        regionalVariants.forEach { it.writeToParcel(dest, flags) }

        dest.writeString(mcJson)
        dest.writeParcelable(trackingPiano, flags)
    }
}
