/*
 * Decodes a WebVTT file into cues and moves every cue time at or past ten hours back by ten hours.
 * decode checks the header first. It then loops: getNextEvent peeks at the next line and rewinds,
 * and the matching branch consumes a comment, a STYLE block or a cue. Each kept cue passes through
 * buildCue, which shifts its times. The byte buffer, cue builder and style list are instance
 * fields reused by every decode call, so one instance must not decode two inputs at once.
 */
package de.dradefen.digitaleprodukte.player.exoplayer.subtitle

import android.text.TextUtils

import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleDecoderException
import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle
import com.google.android.exoplayer2.text.webvtt.WebvttCue
import com.google.android.exoplayer2.text.webvtt.WebvttCueParser
import com.google.android.exoplayer2.text.webvtt.WebvttParserUtil
import com.google.android.exoplayer2.util.ParsableByteArray

import java.util.concurrent.TimeUnit

/**
 * Some vtt subtitle files start at time hour 10 instead of hour 0.
 *
 * This decoder reduces the start and end time of every cue that lies beyond 10 hours by 10 hours.
 */
class WebVttFixDecoder : SimpleSubtitleDecoder("WebVttFixDecoder") {

    companion object {

        /**
         * Event codes returned by getNextEvent; EVENT_NONE is only the loop's starting value.
         */
        private const val EVENT_END_OF_FILE = 0
        private const val EVENT_NONE = -1
        private const val EVENT_COMMENT = 1
        private const val EVENT_STYLE_BLOCK = 2
        private const val EVENT_CUE = 3

        private const val COMMENT_START = "NOTE"
        private const val STYLE_START = "STYLE"

        /**
         * Ten hours in microseconds, the unit of cue times, which is 36,000,000,000.
         */
        private val SUBTITLE_OFFSET = TimeUnit.HOURS.toMicros(10)

        /**
         * Every line maps to an event other than EVENT_NONE, so the loop reads exactly one line; a
         * null line means the data is used up.
         */
        private fun getNextEvent(parsableWebvttData: ParsableByteArray): Int {
            var event = EVENT_NONE
            var eventStartPosition = 0
            while (event == EVENT_NONE) {
                eventStartPosition = parsableWebvttData.position
                val line = parsableWebvttData.readLine()
                event =
                    when {
                        line == null -> EVENT_END_OF_FILE
                        STYLE_START == line -> EVENT_STYLE_BLOCK
                        line.startsWith(COMMENT_START) -> EVENT_COMMENT
                        else -> EVENT_CUE
                    }
            }
            // Rewind so the chosen handler reads the classified line itself; the cue parser, for
            // example, needs the cue's first line.
            parsableWebvttData.position = eventStartPosition
            return event
        }

        /**
         * Reads lines up to and including the first empty one. TextUtils.isEmpty also treats the
         * null returned at the end of data as empty, so the loop stops there too.
         */
        private fun skipComment(parsableWebvttData: ParsableByteArray) {
            while (!TextUtils.isEmpty(parsableWebvttData.readLine())) {
            }
        }
    }

    private val cueParser: WebvttCueParser = WebvttCueParser()
    private val parsableWebvttData: ParsableByteArray = ParsableByteArray()
    private val webvttCueBuilder: WebvttCue.Builder = WebvttCue.Builder()
    private val cssParser: CssParser = CssParser()
    private val definedStyles: MutableList<WebvttCssStyle> = ArrayList()

    override fun decode(bytes: ByteArray, length: Int, reset: Boolean): WebvttSubtitle {
        // Only the first length bytes of the array are parsed.
        parsableWebvttData.reset(bytes, length)

        // Reset the state left over from a previous decode.
        webvttCueBuilder.reset()
        // Styles from an earlier file must not apply to this file's cues.
        definedStyles.clear()

        try {
            WebvttParserUtil.validateWebvttHeaderLine(parsableWebvttData)
        } catch (e: ParserException) {
            // Wrapped so that a missing or malformed WEBVTT header fails as a decoder error.
            throw SubtitleDecoderException(e)
        }

        // Consume the rest of the WEBVTT header.
        while (!TextUtils.isEmpty(parsableWebvttData.readLine())) {
        }

        val cues: MutableList<WebvttCue> = ArrayList()

        // Process the rest of the file.
        var event = getNextEvent(parsableWebvttData)
        while (event != EVENT_END_OF_FILE) {
            when (event) {
                EVENT_COMMENT -> {
                    // Skip all comments.
                    skipComment(parsableWebvttData)
                }
                EVENT_STYLE_BLOCK -> {
                    // STYLE blocks are accepted only before any cue has been kept.
                    if (cues.isNotEmpty()) {
                        throw SubtitleDecoderException("A style block was found after the first cue.")
                    }
                    parsableWebvttData.readLine() // Consume the "STYLE" header line.

                    // A block that yields no style (null) is skipped.
                    cssParser.parseBlock(parsableWebvttData)?.let {
                        definedStyles.add(it)
                    }
                }
                EVENT_CUE -> {
                    // When parseCue returns false, nothing is added and the builder is not reset.
                    if (cueParser.parseCue(parsableWebvttData, webvttCueBuilder, definedStyles)) {
                        cues.add(buildCue())
                        // The reset must come after buildCue, because buildCue reads and rewrites
                        // the builder's fields.
                        webvttCueBuilder.reset()
                    }
                }
            }
            event = getNextEvent(parsableWebvttData)
        }

        return WebvttSubtitle(cues)
    }

    /**
     * Builds the current cue. If its times need shifting, it rebuilds from the same builder so
     * that text and layout stay as parsed.
     */
    private fun buildCue(): WebvttCue {
        val cue = webvttCueBuilder.build()

        var needsRebuild = false
        // A cue starting at exactly 10:00:00.000 is shifted as well. For example,
        // 10:00:05.000 becomes 00:00:05.000. Start and end are checked independently.
        if (cue.startTime >= SUBTITLE_OFFSET) {
            webvttCueBuilder.setStartTime(cue.startTime - SUBTITLE_OFFSET)
            needsRebuild = true
        }

        // The end uses a strict comparison, so an end of exactly 10:00:00.000 stays unchanged,
        // while 10:00:07.500 becomes 00:00:07.500.
        if (cue.endTime > SUBTITLE_OFFSET) {
            webvttCueBuilder.setEndTime(cue.endTime - SUBTITLE_OFFSET)
            needsRebuild = true
        }

        // A cue with no shifted time is returned as first built, without a second build.
        return if (needsRebuild) {
            webvttCueBuilder.build()
        } else {
            cue
        }
    }
}
