/*
 * Groups a list of teasers under an optional id, title and type, and its companion object keeps
 * the stage and gridlist type names.
 */
package de.dradefen.dalletec.api.model.ard.widgets

data class Widget(
    val id: String?,
    val title: String?,
    val type: String?,
    val teasers: List<Teaser>
) {
    companion object {
        public var TYPE_STAGE = "stage"
            private set
        public var TYPE_GRIDLIST = "gridlist"
            private set
    }
}
