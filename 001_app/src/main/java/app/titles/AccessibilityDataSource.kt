package app.titles

/** Texts for screen readers: titles, labels, subtitles and dates written out. */
interface AccessibilityDataSource {
    fun contentDescriptionFor(dateString: String): String

    fun describeTitle(title: String): String

    fun describeLabel(label: String): String

    fun describeSubtitle(subtitle: String): String
}
