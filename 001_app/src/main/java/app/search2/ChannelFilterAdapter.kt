/*
 * Builds list rows for Channel items, each with a title, an icon and a radio button, and sends
 * taps on the row or on its button to a ChannelClickListener. The shared BehaviorSubject holds the
 * selected channel id. Each bound row reads the subject's current value, then subscribes to it, so
 * every visible row re-checks itself when the selection changes. For an item whose isArd is true,
 * the row shows noChannelFilterString instead of the channel name and hides the icon. unbind
 * disposes the row's subscription.
 */
package app.search2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ard.model.Channel
import app.channel3.channelStyle
import app.res.LayoutIds
import app.res.ViewIds
import de.dradefen.dalletec.styling.widget.button.ARDRadioButton
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class ChannelFilterAdapter(
  val channelItemClickListener: ChannelClickListener,
  val channelChangeSubject: BehaviorSubject<String>,
  val noChannelFilterString: String
) : SectionHolderFactory(LayoutIds.fragment_moretab_menuitem) {

  override fun isForItem(item: Any): Boolean = item is Channel

  override fun createSectionViewHolder(view: View) = ChannelViewHolder(view)

  inner class ChannelViewHolder(view: View) : SectionViewHolder(view) {
    private val titleView: TextView = view.findViewById(ViewIds.moretab_textview_title)
    private val radioButton: ARDRadioButton = view.findViewById(ViewIds.moretab_selectbox)
    private val iconView: ImageView = view.findViewById(ViewIds.moretab_image_icon)
    // Starts as an empty disposable, so unbind can dispose it even if bind never ran.
    private var subscription: Disposable = Disposable.empty()

    override fun bind(item: Any) {
      bind(item as Channel)
    }

    override fun unbind() {
      super.unbind()
      subscription.dispose()
    }

    fun bind(item: Channel) {
      super.bind(item)
      itemView.setOnClickListener { channelItemClickListener.onChannelClick(item) }
      radioButton.setOnClickListener { channelItemClickListener.onChannelClick(item) }

      // Keep the radio button in sync with the currently selected channel
      radioButton.isChecked = item.channelId == channelChangeSubject.value
      // The subject replays its latest id on subscribe and then pushes each new one, so the check
      // follows later selection changes until unbind disposes this subscription.
      subscription = channelChangeSubject.subscribe { channelId: String ->
        radioButton.isChecked = item.channelId == channelId
      }
      titleView.setText(if (item.isArd) noChannelFilterString else item.name)
      iconView.setImageResource(item.channelStyle.iconRes)
      // INVISIBLE rather than GONE keeps the icon's layout space.
      iconView.visibility = if (item.isArd) View.INVISIBLE else View.VISIBLE
    }
  }

  /**
   * Receives the tapped Channel, whether the tap landed on the row or on its radio button.
   */
  interface ChannelClickListener {
    fun onChannelClick(channel: Channel)
  }
}
