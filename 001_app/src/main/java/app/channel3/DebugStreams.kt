/*
 * Builds hand-made player inputs for playing an arbitrary stream URL as a "DEBUG" channel. The
 * same url feeds a live-channel model, a player video, and a JSON stream description embedded in
 * that player video. Each call creates new objects, and the object holds no state.
 */
package app.channel3

import app.live.LiveVideoModel
import app.model.playlist.PlayerVideo
import java.util.Date

object DebugStreams {
    /**
     * The url is spliced raw into the synopsis and media url string values, so it must not contain
     * characters that JSON would need escaped. trimIndent strips the common leading indentation of
     * the template.
     */
    fun buildDebugStreamJson(url: String) = """
        {
          "isGeoBlocked": true,
          "live": {
            "dvrWindowSeconds": 7200
          },
          "meta": {
            "broadcastedOnDateTime": "2021-10-20T07:12:20.918824Z",
            "clipSourceName": "keine Angabe",
            "images": [
              {
                "imageSourceName": "keine Angabe",
                "kind": "preview",
                "url": "https://upload.wikimedia.org/wikipedia/commons/2/27/Altes-Sender-Logo.png"
              }
            ],
            "publicationService": {
              "id": "ard",
              "name": ""
            },
            "synopsis": "DEBUG STREAM ${url}",
            "title": "DEBUG STREAM"
          },
          "pluginData": {},
          "streams": [
            {
              "kind": "main",
              "kindName": "Normal",
              "media": [
                {
                  "aspectRatio": "16:9",
                  "audios": [
                    {
                      "kind": "standard",
                      "languageCode": "deu"
                    }
                  ],
                  "forcedLabel": "Auto",
                  "isAdaptiveQualitySelectable": true,
                  "isHighDynamicRange": false,
                  "maxHResolutionPx": 1920,
                  "maxVResolutionPx": 1080,
                  "mimeType": "application/vnd.apple.mpegurl",
                  "url": "${url}",
                  "videoCodec": "H.264"
                }
              ],
              "videoLanguageCode": ""
            }
          ]
        }
    """.trimIndent()

    /**
     * The airing window runs from now to one hour later, since 60 * 60 * 1000L gives 3,600,000
     * milliseconds. The "debug" argument is the same literal that Channel.fromChannelId answers
     * with its DEBUG entry.
     */
    fun createDebugChannel(url: String): LiveVideoModel {
        return LiveVideoModel(
            "customDebugLiveChannelVideoId",
            "debug",
            "DEBUG",
            "DEBUG",
            "Custom Debug Stream",
            Date(),
            Date(System.currentTimeMillis() + 60 * 60 * 1000L),
            "https://upload.wikimedia.org/wikipedia/commons/2/27/Altes-Sender-Logo.png",
            "",
            url
        )
    }

    /**
     * Passes buildDebugStreamJson(url) as mcJson, so the positional url and the url in the JSON
     * description always agree.
     */
    fun createDebugVideo(url: String): PlayerVideo {
        return PlayerVideo(
            "customDebug@ard",
            "DEBUG",
            "DEBUG LIVE", "Debug Live Stream", url, "", "",
            "", "https://upload.wikimedia.org/wikipedia/commons/2/27/Altes-Sender-Logo.png",
            true, "", "debug", 0, "NONE", mcJson = buildDebugStreamJson(url)
        )
    }
}
