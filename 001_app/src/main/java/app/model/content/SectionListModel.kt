/*
 * Concrete list adding featured and badge fields that equality ignores.
 */
package app.model.content

class SectionListModel(
    title: String,
    items: List<*>,
    expanded: Boolean,
    val featured: Boolean = false,
    val badgeCount: Int? = null
) : ListModel(title, expanded, items)
