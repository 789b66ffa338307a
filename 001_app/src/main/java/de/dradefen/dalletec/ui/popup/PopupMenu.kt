/*
 * Builds a dropdown popup menu anchored to a view, and closes it when an item is clicked or the
 * configuration changes. The constructor inflates the layout with the given theme, optionally
 * wires a download button, and creates the window. After that, show and dismiss only act on that
 * window. Every view in the layout reports its own id to the item listener when clicked. Each
 * close runs onDismiss.
 */
package de.dradefen.dalletec.ui.popup

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.allViews
import de.dradefen.dalletec.downloads.DownloadButton
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import app.download.dialogs.DownloadDialogs
import popup.MenuItemClickListener
import app.res.ViewIds

class PopupMenu(
    private val anchorView: View,
    themeResId: Int,
    layoutResId: Int,
    itemClickListener: MenuItemClickListener,
    downloadController: DownloadController? = null,
    downloadButtonViewModel: DownloadButtonViewModel? = null,
    downloadDialogs: DownloadDialogs? = null,
    onDismiss: () -> Unit,
) {

    private lateinit var popupWindow: PopupWindow

    private var menuLayout: PopupMenuLayout? = null

    init {
        val context = ContextThemeWrapper(anchorView.context, themeResId)
        // The as? cast yields null when the inflated root is not a PopupMenuLayout, and then none
        // of the setup below runs.
        menuLayout = LayoutInflater.from(context).inflate(layoutResId, null) as? PopupMenuLayout

        menuLayout?.apply {
            val downloadButton = findViewById<DownloadButton>(ViewIds.downloadButton)
            if (downloadButton != null) {
                // The download button is only shown when all of its dependencies are given
                if (downloadController != null && downloadDialogs != null && downloadButtonViewModel != null) {
                    downloadButton.bindTo(downloadController, downloadButtonViewModel, downloadDialogs)
                } else {
                    downloadButton.visibility = View.GONE
                }
            }

            // allViews covers the layout itself and every descendant, so any tapped view reports
            // its own id. The lambda reads popupWindow only on click, after it has been assigned
            // below.
            allViews.forEach {
                it.setOnClickListener {
                    itemClickListener.onMenuItemClicked(it.id)
                    popupWindow.dismiss()
                }
            }

            setOnConfigurationChangeListener { popupWindow.dismiss() }

            measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The last argument makes the window focusable. Its height is then fixed to the height
            // measured just above.
            popupWindow = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.height = measuredHeight

            popupWindow.setOnDismissListener { onDismiss() }
        }
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun show() {
        popupWindow.showAsDropDown(anchorView)
    }
}
