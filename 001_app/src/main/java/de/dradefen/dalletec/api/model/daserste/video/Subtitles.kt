/*
 * Holds subtitle text in three formats, each mutable and empty by default.
 */
package de.dradefen.dalletec.api.model.daserste.video

data class Subtitles(
    var subtitleWebVTT: String = "",
    var subtitleWebVTTNoColors: String = "",
    var subtitleSrt: String = "",
)
