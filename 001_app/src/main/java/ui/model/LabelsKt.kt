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
