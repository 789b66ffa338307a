/*
 * Connects an ExoMediaElement's tracking callbacks to the Nielsen and Piano trackers held in a
 * TrackerHolder. attachPlayer installs an adapter for each tracker the holder has at that moment
 * and hands the player a factory that returns the same adapter on every call. Each adapter reads
 * the holder's tracker again on every callback, so events are dropped without error if it has
 * since become null. Nielsen calls are also logged with report enabled, while Piano events are
 * only forwarded.
 */
package app.player3

import app.player.bridge.NielsenTracker
import app.player.bridge.PianoTracker
import app.player.bridge.TrackerFactory
import app.player2.ExoMediaElement
import app.tracking3.TrackerHolder
import de.briritra.elderio.lib.model.AGFClipData
import de.briritra.elderio.lib.model.AGFPositionType
import de.briritra.elderio.lib.model.PianoEvent
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.Logs
import logging.extensions.logException
import logging.extensions.logMessage

class PlayerTrackingBinder(private val tracker: TrackerHolder) {
    companion object

    /**
     * Each is set only by the matching attach method; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pianoTrackerFactory: TrackerFactory
    private lateinit var nielsenTrackerFactory: TrackerFactory
    private lateinit var pianoTracker: PianoTracker
    private lateinit var nielsenTracker: NielsenTracker

    /**
     * When an exception is given, tag and message are ignored and only the exception is reported.
     */
    private fun logTrackingEvent(tag: String, message: String, exception: Exception? = null) {
        if (exception != null) {
            Logs.compositeLogger.logException(exception, report = true)
        } else {
            Logs.compositeLogger.logMessage(message, report = true, tag = tag)
        }
    }

    fun attachPlayer(player: ExoMediaElement) {
        if (tracker.nielsenTracker != null) {
            attachNielsenTracker(player)
        }

        if (tracker.pianoTracker != null) {
            attachPianoTracker(player)
        }
    }

    private fun attachNielsenTracker(player: ExoMediaElement) {
        nielsenTracker = object : NielsenTracker {
            override fun onPositionChanged(name: AGFPositionType, position: Int) {
                tracker.nielsenTracker?.let {
                    it.apply {
                        // UNKNOWN makes no tracker call but is still logged below.
                        when (name) {
                            AGFPositionType.SET_PLAYHEAD_POSITION -> updatePlayhead(position.toLong())
                            AGFPositionType.STOP -> stop()
                            AGFPositionType.END -> endSession()
                            AGFPositionType.UNKNOWN -> {}
                        }
                    }
                    logTrackingEvent("TrackingAgf", "ggPMPosition() called with: name = $name, position = $position")
                }
            }

            override fun onPlay(channel: String) {
                tracker.nielsenTracker?.let {
                    it.play(channel)
                    logTrackingEvent("TrackingAgf", "ggPMPlay() called")
                }
            }

            override fun onLoadMetadata(data: AGFClipData) {
                tracker.nielsenTracker?.let {
                    // The clip data is stored as a JSON string of a copy before loadMetadata is
                    // called.
                    it.setAgfClipData(Json.encodeToString(data.copy()))
                    it.loadMetadata()
                    logTrackingEvent("TrackingAgf", "ggPMLoadMetadata() called with: data = $data")
                }
            }

            // dispose releases nothing here, so the holder's trackers stay as they are.
            override fun dispose() {}
        }

        // Returns the single adapter created above each time the player asks.
        nielsenTrackerFactory = TrackerFactory {
            nielsenTracker
        }

        player.setTrackerFactoryAGF(nielsenTrackerFactory)
    }

    private fun attachPianoTracker(player: ExoMediaElement) {
        pianoTracker = object : PianoTracker {
            override fun onEvent(event: PianoEvent) {
                tracker.pianoTracker?.let {
                    it.trackEvent(event.type, event.properties, event.options)
                }
            }

            override fun dispose() {}
        }

        pianoTrackerFactory = TrackerFactory {
            pianoTracker
        }

        player.setTrackerFactoryPiano(pianoTrackerFactory)
    }
}
