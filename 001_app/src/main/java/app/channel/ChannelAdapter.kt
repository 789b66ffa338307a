/*
 * Binds Channel items into ChannelView rows and, on click, plays an expand transition before
 * opening the channel. On bind, the holder sets the channel icon and the content description. A
 * click notifies the preload listener first, then starts the ChannelAnimator sequence on the
 * hosting fragment's root view. The channel opens only when that animation ends, while the status
 * bar is animated to the channel's theme colors in parallel. A companion flag blocks further
 * clicks while a transition runs.
 */
package app.channel

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findFragment
import app.ard.model.Channel
import app.channel3.channelStyle
import app.color.ThemeColors
import app.res.LayoutIds
import app.res.ViewIds
import de.dradefen.dalletec.styling.widget.teaser.ChannelView
import res.DefaultStyles
import res.StatusBarTheme
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import ui.channel.ChannelFragment2

class ChannelAdapter(
    private val clickListener: ClickListener,
    private val preloadListener: PreloadListener
) : SectionHolderFactory(LayoutIds.item_channel2) {
    interface ClickListener {
        fun openChannel(channelId: String)
    }

    interface PreloadListener {
        fun onPreload(channelId: String)
    }

    override fun isForItem(item: Any) = item is Channel

    override fun createSectionViewHolder(itemView: View) = ChannelViewHolder(itemView)

    inner class ChannelViewHolder(itemView: View) : SectionViewHolder(itemView) {
        private val channelView = itemView as ChannelView

        // Resolves colorAccent from the channel's own theme, or Color.RED if the attribute is
        // missing.
        private fun getAccentColor(context: Context, channel: Channel): Int {
            return ThemeColors.resolveColorOr(
                ContextThemeWrapper(context, channel.channelStyle.themeRes),
                androidx.appcompat.R.attr.colorAccent,
                Color.RED
            )
        }

        // Resolves the text color through DefaultStyles.attrLd in the channel theme, or
        // Color.WHITE if it is missing.
        private fun getTextColor(context: Context, channel: Channel): Int {
            return ThemeColors.resolveColorOr(
                ContextThemeWrapper(context, channel.channelStyle.themeRes),
                DefaultStyles.attrLd,
                Color.WHITE
            )
        }

        override fun attachListeners() {
            super.attachListeners()
            itemView.setOnClickListener { onItemClicked() }
        }

        /**
         * Animate the item hero to its expanded type and notify the listener when done.
         */
        private fun onItemClicked() {
            // A holder with no bound item ignores the click.
            val item = item as Channel? ?: return

            // The shared flag drops clicks while any channel transition runs; only the animator's
            // end or cancel callback clears it.
            if (clickInProgress) return
            clickInProgress = true

            // Inform the preload listener before the animation starts
            preloadListener.onPreload(item.channelId)

            // The item must sit inside a ChannelFragment2, whose root view hosts the temporary
            // overlay views.
            val fragment = itemView.findFragment<ChannelFragment2>()
            val activity = fragment.requireActivity()
            val rootView = fragment.requireView() as ViewGroup

            val animator = ChannelAnimator.createExpandAnimator(activity, rootView, item, channelView)

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // Ignore for now
                }

                // The channel opens only after the whole fade-in and expand sequence has finished.
                override fun onAnimationEnd(animator: Animator) {
                    clickListener.openChannel(item.channelId)
                    clickInProgress = false
                }

                override fun onAnimationCancel(animator: Animator) {
                    clickInProgress = false
                }

                override fun onAnimationRepeat(animator: Animator) {
                    // Ignore for now
                }
            })

            animator.start()

            // Every channel except id "kika" has its status bar animated to the accent and text
            // colors over getAnimationDuration(), 450 ms, which matches the expand sequence.
            if (item.channelId != "kika") {
                val context = itemView.context
                val accentColor = getAccentColor(context, item)
                val textColor = getTextColor(context, item)
                val activity = fragment.requireActivity()
                StatusBarTheme
                    .animateStatusBar(
                        activity,
                        accentColor,
                        textColor,
                        ChannelAnimator.getAnimationDuration()
                    )
            }
        }

        override fun bind(item: Any) {
            // Null items return before super.bind, so earlier bound content stays in place.
            val channel = item as Channel? ?: return

            super.bind(item)

            itemView.contentDescription = channel.name

            channelView.imageView.contentDescription = channel.name

            channelView.setChannelIconResource(channel.channelStyle.iconRes)

            channelView.setSquare(false)
        }
    }

    /**
     * Because clickInProgress lives in the companion, it is one flag shared by every holder of
     * every ChannelAdapter instance.
     */
    companion object {
        /**
         * Variable to protect opening from opening multiple transition animations
         * In this case from multiple clicks by user
         */
        private var clickInProgress = false
    }
}
