package teaser.presenter

/** Ids of the screens that report themselves (guide). */
object ScreenIds {
    const val EPG = "epg"
}
