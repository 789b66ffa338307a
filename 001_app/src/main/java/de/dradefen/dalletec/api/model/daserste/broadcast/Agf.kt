package de.dradefen.dalletec.api.model.daserste.broadcast

/**
 * The audience-measurement block of a video; nothing reads its fields.
 */
class Agf
