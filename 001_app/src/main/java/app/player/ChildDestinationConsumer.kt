package app.player

/** A page that can show child content: the layout it shows then, and whether its video plays. */
interface ChildDestinationConsumer {
    val childLayoutId: Int
    val isVideoPlaying: Boolean
}
