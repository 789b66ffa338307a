/*
 * Shows a DisplayList in a Material bottom sheet drawn by BottomSheetComposable. The list lives in
 * a LiveData that setList and the three apply methods update with postValue, and the apply methods
 * build the new list from currentList and do nothing while it is null. onCreateView observes that
 * LiveData for the pane title and the Compose content, and passes the bottom inset of system bars,
 * keyboard and cutout to the content as padding. dismiss closes the list and sets a pending flag
 * that onResume acts on, and onDestroy closes and clears the list and runs the dismiss callback
 * once.
 */
package app.ui.sheet

import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.elderio.util.dpToPxInt
import app.elderio.util.isTelevision
import androidx.compose.runtime.collectAsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.StyleResourceIds
import de.briritra.elderio.lib.model.displayList.DisplayList
import de.briritra.elderio.lib.model.displayList.DisplayNodeChildDeltaUpdate
import de.briritra.elderio.lib.model.displayList.DisplayNodeDeltaUpdate
import de.briritra.elderio.lib.model.displayList.DisplayNodeUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import theme.BottomSheetComposable
import theme.DisplayListStyle as ListDimensions
import theme.emptyDimens

class DisplayListBottomSheetFragment(
    val style: ListDimensions = emptyDimens,
) : BottomSheetDialogFragment() {
    /**
     * Lazy because requireContext works only once the fragment is attached, so the first read must
     * come after attachment.
     */
    val isTablet by lazy { requireContext().isTelevision }
    private var onDismissCallback: (() -> Unit)? = null

    init {
        Logger2.debug("[SheetFragment]", "create instance")
        // Keeps this instance, and with it the list and the dismiss callback, across configuration
        // changes instead of recreating the fragment.
        retainInstance = true
    }

    /**
     * Starts null and is the single source for both the Compose content and the pane title.
     */
    private val listLiveData by lazy { MutableLiveData<DisplayList?>(null) }

    val currentList
        get() = listLiveData.value

    fun setList(list: DisplayList?) {
        Logger2.debug("[SheetFragment]", "setList")
        // postValue queues the change for the main thread, so callers on other threads may use it.
        listLiveData.postValue(list)
    }

    fun applyChildDelta(it: DisplayNodeChildDeltaUpdate) {
        Logger2.debug("[SheetFragment]", "applyChildDelta")
        // With no list yet, the delta is dropped instead of being applied to anything.
        currentList?.let { list ->
            listLiveData.postValue(list.applyChildDeltaUpdate(it))
        }
    }

    fun applyDeltaUpdate(it: DisplayNodeDeltaUpdate) {
        Logger2.debug("[SheetFragment]", "applyDeltaUpdate")
        currentList?.let { list ->
            listLiveData.postValue(list.applyDeltaUpdate(it))
        }
    }

    fun applyUpdate(it: DisplayNodeUpdate) {
        Logger2.debug("[SheetFragment]", "applyUpdate")
        currentList?.let { list ->
            listLiveData.postValue(list.applyUpdate(it))
        }
    }

    private var dismissPending = false

    override fun dismiss() {
        Logger2.debug("[SheetFragment]", "dismiss")
        currentList?.close()
        // Remembered so that if the fragment resumes after this call, onResume dismisses it again.
        dismissPending = true
        // Dismissal goes through the fragment manager and views, so calls from other threads are
        // posted to the main looper.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            super.dismiss()
        } else {
            Handler(Looper.getMainLooper()).post {
                super.dismiss()
            }
        }
    }

    fun setOnDismissListener(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleResourceIds.bottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setDismissWithAnimation(true)
        // Full width with the default dimens, otherwise capped at 640 dp converted to pixels.
        dialog.behavior.setMaxWidth(if (style == emptyDimens) FrameLayout.LayoutParams.MATCH_PARENT else 640.dpToPxInt())
        if (dialog.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the default style peeks 200 dp, while a custom style sets the peek
            // height to the whole display height in pixels.
            dialog.behavior.setPeekHeight(
                if (style == emptyDimens) {
                    200.dpToPxInt()
                } else {
                    Resources.getSystem().displayMetrics.heightPixels
                },
            )
        }
        // open fully expanded on TV or when the list requests focus
        if (isTablet || !currentList?.focusRequest.isNullOrBlank()) {
            // Checked once when the dialog is built, so a list posted later does not change the
            // initial state.
            dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).also { composeView ->
            listLiveData.observe(viewLifecycleOwner) { displayList ->
                ViewCompat.setAccessibilityPaneTitle(
                    composeView,
                    displayList?.title,
                )
            }
            // Disposes the composition with the fragment's view lifecycle, which ends before the
            // retained fragment does.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Bottom inset in pixels, written by the insets listener and read by the composition
            // as state.
            val systemNavigationInsets = MutableStateFlow(0)
            composeView.setOnApplyWindowInsetsListener { _, insets ->
                systemNavigationInsets.value =
                    WindowInsetsCompat.toWindowInsetsCompat(insets, composeView).getInsets(
                        WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.ime() or
                            WindowInsetsCompat.Type.displayCutout(),
                    ).bottom
                // Returns the insets unconsumed, so child views still receive them.
                insets
            }
            composeView.setContent {
                // isTablet both shows the sheet and, when true, leaves out the nested scroll
                // interop connection; isDark falls back to false when there is no list or player.
                BottomSheetComposable(
                    visible = isTablet,
                    dimens = style,
                    list = listLiveData.observeAsState().value,
                    isDark = currentList?.player?.get()?.lightMode ?: false,
                    connection = if (!isTablet) rememberNestedScrollInteropConnection() else null,
                    bottomPadding = with(LocalDensity.current) {
                        // Converts the pixel inset to dp with the current density: for example,
                        // 126 px at density 3.0 becomes 42 dp.
                        systemNavigationInsets.collectAsState().value.toDp()
                    },
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes and clears the list so that the retained instance does not hold it after the
        // fragment is destroyed.
        currentList?.close()
        setList(null)
        onDismissCallback?.invoke()
        // Cleared so that the callback runs at most once per registration.
        onDismissCallback = null
    }

    override fun onResume() {
        super.onResume()
        // A resume after dismiss was requested dismisses again, allowing state loss so that it
        // does not throw once state has been saved.
        if (dismissPending) {
            Logger2.warn("[SheetFragment]", "resumed from dismissed state - dismissing")
            super.dismissAllowingStateLoss()
        }
    }
}
