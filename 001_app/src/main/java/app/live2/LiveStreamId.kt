/*
 * Wraps a live stream's string identifier in its own inline type.
 */
package app.live2

@JvmInline
value class LiveStreamId(val value: String)
