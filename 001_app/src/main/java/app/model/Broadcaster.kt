package app.model

/** The channels that have their own theme and logo, each with the channel id the app uses. */
enum class Broadcaster(val channelId: String) {
    Default("ard"),
    Tau("daserste"),
    Upsilon("br"),
    Alpha("hr"),
    Beta("mdr"),
    Gamma("ndr"),
    Delta("radiobremen"),
    Epsilon("rbb"),
    Zeta("sr"),
    Eta("swr"),
    Theta("wdr"),
    Iota("one"),
    Kappa("arte"),
    Lambda("funk"),
    Mu("kika"),
    Nu("3sat"),
    Xi("alpha"),
    Omicron("tagesschau24"),
    Pi("phoenix"),
    Rho("dw"),
    Sigma("zdf"),
}
