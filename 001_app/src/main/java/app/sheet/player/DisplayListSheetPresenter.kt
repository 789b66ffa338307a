/*
 * Bridges display-list callbacks to a bottom sheet fragment. The last full list is kept so the
 * sheet can be rebuilt, while node and delta updates are forwarded only to a sheet that is
 * currently open and are otherwise dropped. A node removal reveals the sheet with the stored list
 * and a node addition conceals it. The sheet reference doubles as the showing flag and is cleared
 * on conceal or when the user dismisses the sheet.
 */
package app.sheet.player

import androidx.fragment.app.FragmentManager
import app.ui.sheet.DisplayListBottomSheetFragment
import de.briritra.elderio.lib.DisplayListListener
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.model.displayList.DisplayList
import de.briritra.elderio.lib.model.displayList.DisplayNodeChildDeltaUpdate
import de.briritra.elderio.lib.model.displayList.DisplayNodeDeltaUpdate
import de.briritra.elderio.lib.model.displayList.DisplayNodeUpdate
import theme.DisplayListStyle
import theme.emptyDimens

class DisplayListSheetPresenter(
    private var fragmentManager: FragmentManager?
) : DisplayListListener {

    /**
     * Read only when a new fragment is created, so changing it does not restyle an open sheet.
     */
    var sheetState: DisplayListStyle = emptyDimens

    companion object {
        private const val TAG = "[SheetDialog]"
    }

    private var sheet: DisplayListBottomSheetFragment? = null
    private var displayList: DisplayList? = null

    init {
        Logger2.d(TAG, "Create default impl")
    }

    private fun setList(list: DisplayList) {
        Logger2.d(TAG, "setList, sheet: $sheet")
        displayList = list
        sheet?.setList(list)
    }

    private fun applyDeltaUpdate(update: DisplayNodeDeltaUpdate) {
        Logger2.d(TAG, "applyDeltaUpdate, sheet: $sheet")
        sheet?.applyDeltaUpdate(update)
    }

    private fun applyUpdate(update: DisplayNodeUpdate) {
        Logger2.d(TAG, "applyUpdate, sheet: $sheet")
        sheet?.applyUpdate(update)
    }

    private fun applyChildDelta(update: DisplayNodeChildDeltaUpdate) {
        Logger2.d(TAG, "applyChildDelta, sheet: $sheet")
        sheet?.applyChildDelta(update)
    }

    private fun revealSheet(list: DisplayList, done: () -> Unit) {
        if (fragmentManager == null) {
            Logger2.w(TAG, "no fragment manager for reveal")
        }
        // Without a fragment manager nothing is shown and done is never called.
        fragmentManager?.let { fm ->
            val sheet = this.sheet ?: DisplayListBottomSheetFragment(sheetState)
            sheet.setList(list)
            sheet.setOnDismissListener {
                onSheetClosed(this)
            }
            // An existing sheet only receives the new list and listener; show is called just for a
            // freshly created one, and done runs before the reference is stored.
            if (this.sheet == null) sheet.show(
                fm,
                "EldeRioLibDisplayListModalBottomSheetFragment"
            )
            done()
            this.sheet = sheet
        }
    }

    private fun concealSheet() {
        Logger2.e(TAG, "conceal $sheet from $this")
        sheet?.dismiss()
        sheet = null
    }

    override fun onNodeAdded(done: () -> Unit) {
        concealSheet()
        done()
    }

    fun isSheetShowing() = sheet != null

    override fun onDisplayList(list: DisplayList) = setList(list)

    override fun onNodeRemoved(done: () -> Unit) {
        // With no list received yet, nothing is revealed and done is not called.
        displayList?.let { l ->
            revealSheet(l, done)
        }
    }

    override fun onNodeUpdate(update: DisplayNodeUpdate) = applyUpdate(update)

    override fun onNodeDeltaUpdate(update: DisplayNodeDeltaUpdate) = applyDeltaUpdate(update)

    override fun onChildDeltaUpdate(update: DisplayNodeChildDeltaUpdate) = applyChildDelta(update)

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    private fun onSheetClosed(presenter: DisplayListSheetPresenter) {
        Logger2.d(TAG, "onClose")
        // Clearing the reference makes the next reveal build and show a new fragment.
        presenter.sheet = null
    }
}
