/*
 * Connects tracking code running in a WebView page to native trackers. addJavascriptInterfaces
 * exposes three factory objects whose getTracker returns a new string-based wrapper on each call.
 * injectTrackingGlue then evaluates script that wraps those factories in JavaScript delegates,
 * which JSON-encode object arguments. The AGF and Piano wrappers decode that JSON with the shared
 * format and forward it to the tracker obtained from the matching factory. Calls made after
 * dispose, or when no factory is set, do nothing.
 */
package app.player.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.player.util.weakReferenceDelegate
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.model.AGFClipData
import de.briritra.elderio.lib.model.AGFPositionType
import de.briritra.elderio.lib.model.PianoEvent
import de.briritra.elderio.lib.model.getFormat
import org.json.JSONException
import s.b_2

class TrackingBridge() {

    companion object {
        /**
         * The evaluation result s is not used; the log only marks that the glue has been
         * evaluated.
         */
        private fun logDelegatesInjected(s: String) {
            Logger2.verbose("[Tracking]", "Stringify delegates injected")
        }
    }

    /**
     * Every bridge method hands the current delegate to b_2.a and ignores its string arguments.
     * dispose does the same, then sets delegate to null.
     */
    private class AtiStringDelegate(var delegate: Any?) {

        @JavascriptInterface
        fun dispose() {
            b_2.a(delegate)
            delegate = null
        }

        @JavascriptInterface
        fun richMediaAdd(o: String) {
            b_2.a(delegate)
        }

        @JavascriptInterface
        fun richMediaRemoveAll() {
            b_2.a(delegate)
        }

        @JavascriptInterface
        fun richMediaSend(o: String) {
            b_2.a(delegate)
        }

        @JavascriptInterface
        fun sendPage(type: String, info: String) {
            b_2.a(delegate)
        }
    }

    /**
     * Wraps one AgfTracker for one page-side tracker. After dispose the reference is dropped, so
     * the safe calls turn later calls into no-ops.
     */
    private class AgfStringDelegate(var delegate: AgfTracker?) {

        @JavascriptInterface
        fun dispose() {
            delegate?.dispose()
            delegate = null
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun ggPMLoadMetadata(data: String) {
            // data is the text produced by the glue's JSON.stringify. It is decoded into
            // AGFClipData before being passed on.
            delegate?.let {
                val format = getFormat()
                val clipData = format.decodeFromString(AGFClipData.Companion.serializer(), data)
                it.loadMetadata(clipData)
            }
        }

        @JavascriptInterface
        fun ggPMPlay(channel: String) {
            delegate?.play(channel)
        }

        @JavascriptInterface
        fun ggPMPosition(name: String, marker: Int) {
            // name is mapped with AGFPositionType.forString, and marker is passed through as
            // received.
            delegate?.position(AGFPositionType.forString(name), marker)
        }

    }

    /**
     * Unlike the other wrappers, this one takes the owner and reads pianoDelegateFactory only
     * once, at construction.
     */
    private class PianoStringDelegate(owner: TrackingBridge) {

        /**
         * The cast yields null when there is no factory, and throws ClassCastException if the
         * factory returns a tracker of another type.
         */
        private var delegate = owner.pianoDelegateFactory?.tracker() as PianoTracker?

        @JavascriptInterface
        fun dispose() {
            delegate?.dispose()
            delegate = null
        }

        @JavascriptInterface
        fun track(event: String) {
            delegate?.let {
                val format = getFormat()
                val pianoEvent = format.decodeFromString(PianoEvent.Companion.serializer(), event)

                it.track(pianoEvent)
            }
        }
    }

    /**
     * All three factories are typed NetworkMonitor and stored through weakReferenceDelegate.
     * getTracker reads them on each call, so a factory set later applies to trackers requested
     * afterwards.
     */
    var atiDelegateFactory by weakReferenceDelegate<NetworkMonitor>()
    var agfDelegateFactory by weakReferenceDelegate<NetworkMonitor>()
    var pianoDelegateFactory by weakReferenceDelegate<NetworkMonitor>()

    /**
     * Registers three named objects on the view. WebView calls JavascriptInterface methods on a
     * background thread, not the main thread.
     */
    fun addJavascriptInterfaces(view: WebView) {
        view.addJavascriptInterface(object {
            @JavascriptInterface
            fun getTracker(): Any {
                atiDelegateFactory?.let {
                    // When a factory is set, its tracker is passed to b_2.a. The wrapper returned
                    // below always holds null.
                    b_2.a(it.tracker())
                }
                return AtiStringDelegate(null)
            }
        }, "EldeRioATIStringDelegate")

        view.addJavascriptInterface(object {
            @JavascriptInterface
            fun getTracker(): Any {
                // Builds a new wrapper per call around whatever tracker the factory returns at
                // that moment, so disposing one wrapper clears only its own reference. The cast
                // throws if the tracker is not an AgfTracker.
                val stringDelegate = AgfStringDelegate(agfDelegateFactory?.tracker() as AgfTracker?)
                return stringDelegate
            }
        }, "EldeRioAGFStringDelegate")

        view.addJavascriptInterface(object {
            @JavascriptInterface
            fun getTracker(): Any = PianoStringDelegate(this@TrackingBridge)
        }, "EldeRioPianoStringDelegate")
    }

    /**
     * The glue defines EldeRioATIDelegate, EldeRioAGFDelegate and EldeRioPianoDelegate. They
     * turn object arguments into JSON strings because the bridge methods take strings.
     */
    fun injectTrackingGlue(view: WebView) {
        // Each getTracker call on the page fetches a fresh native wrapper. Every method becomes a
        // no-op when no wrapper came back, and ggPMPlay and ggPMPosition pass their arguments
        // through without stringifying them.
        val glue = """
        // tracking glue
        const EldeRioATIDelegate = {
            getTracker: () => {
                const stringDelegate = EldeRioATIStringDelegate ? EldeRioATIStringDelegate.getTracker() : null;
                return {
                    richMedia: {
                        add: (o) => { if(stringDelegate) { stringDelegate.richMediaAdd(JSON.stringify(o)) } },
                        send: (o) => { if(stringDelegate) { stringDelegate.richMediaSend(JSON.stringify(o)) } },
                        removeAll: () => { if(stringDelegate) { stringDelegate.richMediaRemoveAll() } },
                    },
                    sendPage: (type, o) => { if(stringDelegate) { stringDelegate.sendPage(type, JSON.stringify(o)) } },
                    dispose: () => { if(stringDelegate) { stringDelegate.dispose() } },
                }
            }
        }
    
        const EldeRioAGFDelegate = {
            getTracker: () => {
                const stringDelegate = EldeRioAGFStringDelegate ? EldeRioAGFStringDelegate.getTracker() : null;
                return {
                    ggPMPlay: (channel) => { if (stringDelegate) { stringDelegate.ggPMPlay(channel) } },
                    ggPMPosition: (name, position) => { if (stringDelegate) { stringDelegate.ggPMPosition(name, position) } },
                    ggPMLoadMetadata: (data) => { if (stringDelegate) { stringDelegate.ggPMLoadMetadata(JSON.stringify(data)) } },
                    dispose: () => { if (stringDelegate) { stringDelegate.dispose() } },
                }
            }
        }
    
        const EldeRioPianoDelegate = {
            getTracker: () => {
                const stringDelegate = EldeRioPianoStringDelegate ? EldeRioPianoStringDelegate.getTracker() : null;
                return {
                    track: (event) => { if (stringDelegate) { stringDelegate.track(JSON.stringify(event)) } },
                    dispose: () => { if (stringDelegate) { stringDelegate.dispose() } },
                }
            }
        }
        """
        // WebView requires evaluateJavascript on the main thread. The callback receives the
        // script's result once it has run.
        view.evaluateJavascript(glue, ::logDelegatesInjected)
    }
}
