package app.dates

/** Day labels of the programme guide ("Heute, 05.03."), also in a form for screen readers. */
interface AccessibilityHelper {
    fun formatDayLabel(offset: Int, plural: Boolean, accessibility: Boolean): String
}
