/*
 * A titled menu section like PrimaryMenuSection, but it takes any read-only list of items.
 */
package app.menu

import app.model.content.ListModel

class SecondaryMenuSection(
    title: String,
    items: List<*>
) : ListModel(title, false, items)
