package de.dradefen.dalletec.api.model.ard.widget.player

import types.WidgetType

/**
 * A widget of the player page, picked by its "type" label (see app.api.NetworkModule).
 */
abstract class WidgetBase(val contentType: WidgetType)
