/*
 * Displays the open source licenses page bundled in the app assets inside a WebView, zoomed out to
 * fit the screen width.
 */
package de.dradefen.dalletec.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import de.dradefen.dalletec.R

class OSSFragment : Fragment() {

    companion object {
        const val TAG = "open-source"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_webview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An initial scale of 1 together with a wide viewport and overview mode makes the page
        // open fully zoomed out to the screen width, rather than at its natural scale.
        requireView().findViewById<WebView>(R.id.webview).setInitialScale(1)
        requireView().findViewById<WebView>(R.id.webview).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.webview).loadUrl("file:///android_asset/licenses.html")
    }
}
