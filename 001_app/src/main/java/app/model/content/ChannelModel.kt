/*
 * Abstract tracking base that keeps a channel identifier privately.
 */
package app.model.content

abstract class ChannelModel(private val channelId: String) : TeaserTrackingBase()
