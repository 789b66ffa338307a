package de.dradefen.dalletec.api.model.daserste.common

/**
 * One row of a dynamic table; nothing reads its fields.
 */
class Row
