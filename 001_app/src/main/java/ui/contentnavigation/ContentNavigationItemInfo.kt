package ui.contentnavigation

import app.model2.PageModel

/** An item of a [ContentNavigation] row: the page teaser of a navigation widget. */
typealias ContentNavigationItemInfo = PageModel
