package app.epg2

/** Where a programme cut by the guide's time blocks continues: none, only after, both sides, only before. */
enum class TeaserSplit {
    NONE,
    START,
    BOTH,
    END,
}
