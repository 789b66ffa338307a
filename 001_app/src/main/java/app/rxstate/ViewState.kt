package app.rxstate

/** What an info page shows once loaded: its content blocks, as LegalRepository.loadContent returns them. */
typealias ViewState = List<Any>
