package ui.model

fun joinNonBlank(vararg values: String, separator: String = " • "): List<String> = buildList<String> {
    values
        .filter {
            it.isNotBlank()
        }
        .forEach {
            add(it)
            add(separator)
        }
    // Drops the trailing separator, so ("a", "", "b") gives [a, " • ", b].
    if (size > 0) {
        removeAt(lastIndex)
    }
}

/** The non-blank values in order, e.g. ("a", " ", "b") gives [a, b]. */
fun listOfNotBlank(vararg values: String?): List<String> = values.filterNotNull().filter { it.isNotBlank() }
