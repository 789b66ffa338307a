package app.search2

/**
 * Clicks on a row of the search history and suggestions: a picked text is searched, a removed one
 * leaves the history.
 */
interface PlaybackHandler {
    fun onSuggestionClicked(text: String)

    fun onTextChangedFromHistory(text: String)
}
