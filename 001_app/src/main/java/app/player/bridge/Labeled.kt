package app.player.bridge

/** An event the player hands to its script under a label. */
interface Labeled {
    val label: String
}
