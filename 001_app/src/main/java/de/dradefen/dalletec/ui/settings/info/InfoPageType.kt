package de.dradefen.dalletec.ui.settings.info

/** The page an info route shows; InfoPageFragment reads it back by ordinal. */
enum class InfoPageType { IMPRINT, TERMS_OF_USE, DATA_PROTECTION, SETTINGS }
