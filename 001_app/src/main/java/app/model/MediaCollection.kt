package app.model

/**
 * A player widget's media collection as read by MediaCollectionV6JsonAdapter: the embedded JSON
 * kept as text, or a link to it.
 */
data class MediaCollection(val embedded: String?, val href: String?)
