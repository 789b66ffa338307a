package app.adaptive

/**
 * Text object representing multiple text versions for alternative UI representations.
 *
 * @property [long] text version with maximal characters
 * @property [medium] text version with less characters than long but more than short
 * @property [short] text version with least characters but still informative
 */
data class AdaptiveText(
    val short: String = "",
    val medium: String = "",
    val long: String = "",
) {
    // Non-empty texts ordered from the longest to the shortest version
    private val nonEmptyTexts = listOf(long, medium, short).filter { it.isNotEmpty() }
    /**
     * Built once per instance, so it can be walked only once: long, medium, short, with empty
     * versions skipped.
     */
    val textIterator = nonEmptyTexts.iterator()
}
