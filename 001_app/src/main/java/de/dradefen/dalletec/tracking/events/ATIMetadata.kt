package de.dradefen.dalletec.tracking.events

import de.dradefen.dalletec.domain.uimodels.common.Page

/** Additional metadata that is sent with each AT Internet page view. */
data class ATIMetadata(
    var pageType: Page.PageType = Page.PageType.EMPTY,
    var pageTitle: String = "",
    val chapter1: String = "App",
    var chapter2: String? = null,
    var chapter3: String? = null
)
