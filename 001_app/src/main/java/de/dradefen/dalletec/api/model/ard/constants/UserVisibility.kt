package de.dradefen.dalletec.api.model.ard.constants

/**
 * Who a widget is shown to (see app.filter.ContentFilter).
 */
enum class UserVisibility { ALWAYS, LOGGED_IN, LOGGED_OUT, UNKNOWN }
