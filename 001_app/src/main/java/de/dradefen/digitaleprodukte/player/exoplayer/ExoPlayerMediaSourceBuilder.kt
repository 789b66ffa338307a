/*
 * Builds a prepared ExoPlayer for a stream URL, with an optional sideloaded subtitle track.
 * Callers must call setStreamUrl, and setSubtitleUrl if subtitles are wanted, before createPlayer,
 * since the media source is built from the URIs held at that moment. createPlayer makes a new
 * track selector, creates the player with the custom renderers and prepares it with the media
 * source. That source is HLS or extractor-based, chosen by the content type inferred when the
 * stream URL is set, and is merged with a subtitle source when a subtitle URI exists. Every
 * network load goes through a new OkHttp client reporting to one shared bandwidth meter.
 */
package de.dradefen.digitaleprodukte.player.exoplayer

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

import de.dradefen.digitaleprodukte.player.exoplayer.subtitle.ARDSubtitleDecoderFactory
import de.dradefen.digitaleprodukte.player.exoplayer.subtitle.IgnoreSubtitleErrorPolicy

import okhttp3.OkHttpClient

class ExoPlayerMediaSourceBuilder(val context: Context) {

    private val bandwidthMeter = DefaultBandwidthMeter()
    private var streamUrl: String? = null
    private var streamUri: Uri? = null
    private var subtitleUri: Uri? = null
    private val renderers =
        ARDRenderers(this.context, ARDSubtitleDecoderFactory())
    private var trackSelector: DefaultTrackSelector = DefaultTrackSelector()
    @C.ContentType
    private var contentType = 0

    fun setStreamUrl(url: String) {
        streamUrl = url
        streamUri = Uri.parse(streamUrl)
        // The type is inferred from the file extension of the last path segment, so a path ending
        // in master.m3u8 yields C.TYPE_HLS and anything else takes the extractor branch below.
        contentType = Util.inferContentType(streamUri!!.lastPathSegment)
    }

    fun getStreamUrl(): String? {
        return streamUrl
    }

    /**
     * Returns the selector made by the latest createPlayer call, or the one from construction if
     * no player has been created yet.
     */
    fun getTrackSelector(): DefaultTrackSelector {
        return trackSelector
    }

    fun setSubtitleUrl(url: String) {
        subtitleUri = Uri.parse(url)
    }

    fun createPlayer(): SimpleExoPlayer {
        // A fresh selector per player keeps getTrackSelector pointing at the selector bound to the
        // player just returned.
        trackSelector = DefaultTrackSelector()
        val player = ExoPlayerFactory.newSimpleInstance(this.context, this.renderers, trackSelector)
        player.prepare(mediaSource)
        return player
    }

    /**
     * Recomputed on every read, so it reflects whatever URLs are set when createPlayer runs.
     */
    private val mediaSource: MediaSource
        get() {
            // Only C.TYPE_HLS gets an HlsMediaSource; every other inferred type is handed to the
            // extractor source.
            val baseMediaSource: BaseMediaSource = when (contentType) {
                C.TYPE_HLS -> {
                    val mediaSourceFactory =
                        HlsMediaSource.Factory(dataSourceFactory)
                    mediaSourceFactory.createMediaSource(streamUri)
                }
                else -> {
                    val mediaSourceFactory =
                        ExtractorMediaSource.Factory(dataSourceFactory)
                    mediaSourceFactory.createMediaSource(streamUri)
                }
            }

            // A null or empty subtitle URI leaves the stream source unmerged.
            if (subtitleUri?.toString()?.isNotEmpty() == true){
                // The format is picked by substring: any URI containing webvtt is treated as
                // WebVTT, every other URI as TTML.
                val mimeType =  if (subtitleUri?.toString()?.contains("webvtt") == true) {
                    MimeTypes.TEXT_VTT
                } else {
                    MimeTypes.APPLICATION_TTML;
                }
                val textFormat = Format.createTextSampleFormat(
                    null, // An identifier for the track. May be null.
                    mimeType,
                    null,
                    Format.NO_VALUE,
                    C.SELECTION_FLAG_DEFAULT,
                    null, // The subtitle language. May be null.
                    null,
                    0)
                val factory = SingleSampleMediaSource.Factory(DefaultDataSourceFactory(context, null, httpDataSourceFactory))
                factory.setLoadErrorHandlingPolicy(IgnoreSubtitleErrorPolicy())
                val textMediaSource = factory
                    .createMediaSource(subtitleUri, textFormat, C.TIME_UNSET)
                // Plays the video with the sideloaded subtitle.
                return MergingMediaSource(baseMediaSource, textMediaSource)
            }

            return baseMediaSource
        }

    /**
     * Each access builds a new factory and, through httpDataSourceFactory, a new OkHttpClient.
     */
    private val dataSourceFactory: DataSource.Factory
        get() = DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory)

    private val httpDataSourceFactory: DataSource.Factory
        get() {
            val okHttpClient = OkHttpClient.Builder().build()
            // Util.getUserAgent combines USER_AGENT with the app's version name and the Android
            // release.
            return OkHttpDataSourceFactory(okHttpClient, Util.getUserAgent(context, USER_AGENT), bandwidthMeter);
        }

    companion object {
        const val USER_AGENT = "DasErste"
    }
}
