/*
 * Drives a fragment's search card. It connects the text field, the close button and the
 * surrounding layout to a SearchListener, and opens and shuts the card with circular reveals.
 * focus shows the layout, schedules an expanding reveal for the card's next draw and attaches the
 * text watcher. collapse detaches the watcher, clears the text, fades the content and runs a
 * shrinking reveal that ends in onClosed. The searchHidden flag is shared by collapse,
 * onHiddenChanged and the save and restore pair, which store it under "search_hidden". Views are
 * looked up from the fragment on every access.
 */
package app.search2

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.core.view.OneShotPreDrawListener
import app.res.ViewIds
import app.ui.base.BaseFragment
import app.ui.ext.dpToPxFromResources
import app.ui.ext.getThemeDimensionOffset
import app.ui.ext.hideKeyboard
import tooltip.addOnEndListener

class SearchViewController(private val fragment: BaseFragment, private val listener: SearchListener) {

  interface SearchListener {
    fun onQueryChanged(text: String)
    fun onSubmit(text: String)
    fun onClosed()
  }

  private var searchHidden = false

  init {
    // Taps on the search layout and on the close button both collapse the search.
    searchLayout.setOnClickListener(clickListener)
    fragment.requireViewById<View>(ViewIds.closeButton).setOnClickListener(clickListener)

    val searchView = searchEditText
    // The filter drops input beyond 128 characters before any watcher sees it.
    searchView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(128))
    searchView.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        listener.onSubmit(searchView.text.toString())
        hideKeyboard()
      }
      // Returning true consumes every editor action, not only search, so the IME's default
      // handling never runs.
      true
    }
    searchView.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        // Gaining focus reports the current text again, so the listener can refresh results
        // without an edit.
        listener.onQueryChanged(searchView.text.toString())
      }
    }
  }

  fun collapse() {
    searchHidden = true
    hideKeyboard()
    // The watcher is removed before clearing, so the empty field is not reported through
    // onQueryChanged.
    searchEditText.removeTextChangedListener(textWatcher)
    searchEditText.setText("")
    contentView.animate().alpha(0f).interpolator = AccelerateInterpolator()
    animateReveal()
  }

  fun isExpanded(): Boolean {
    return !searchHidden
  }

  fun onHiddenChanged(hidden: Boolean) {
    this.searchHidden = hidden
    if (searchHidden) {
      searchEditText.clearFocus()
      hideKeyboard()
    }
  }

  fun restoreState(savedState: Bundle?) {
    // A null bundle or a missing key gives false, which means expanded.
    searchHidden = savedState?.getBoolean("search_hidden") ?: false
    // Visibility is forced only on a real restore; on a fresh start the layout keeps its default.
    if (!searchHidden && savedState != null) {
      searchLayout.visibility = View.VISIBLE
    }
    // Removing the watcher first keeps it attached only once, even when restoreState and focus
    // both run.
    searchEditText.removeTextChangedListener(textWatcher)
    searchEditText.addTextChangedListener(textWatcher)
  }

  fun saveState(outState: Bundle) {
    outState.putBoolean("search_hidden", searchHidden)
  }

  fun setSearchText(text: String) {
    searchEditText.setText(text)
  }

  fun focus() {
    val searchLayout = this.searchLayout
    val searchEditText = this.searchEditText
    val contentView = this.contentView
    val cardView = this.cardView
    searchLayout.visibility = View.VISIBLE
    // The reveal needs the card's measured width, so it waits for the next pre-draw pass instead
    // of running now.
    OneShotPreDrawListener.add(cardView, RevealRunnable(cardView, cardView, searchLayout))
    contentView.alpha = 0f
    contentView.animate().alpha(1f).interpolator = DecelerateInterpolator()


    searchEditText.removeTextChangedListener(textWatcher)
    searchEditText.addTextChangedListener(textWatcher)
  }

  private val searchEditText: EditText
    get() = fragment.requireViewById(ViewIds.searchField)

  private val searchLayout: View
    get() = fragment.requireViewById(ViewIds.frame)

  private val cardView: CardView
    get() = fragment.requireViewById(ViewIds.card)

  private val textWatcher: TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      // do nothing here
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      listener.onQueryChanged(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
      // do nothing here
    }
  }

  /**
   * This uses the same id as searchLayout, so the fades in collapse and focus apply to the whole
   * frame.
   */
  private val contentView: View
    get() = fragment.requireViewById(ViewIds.frame)

  private val clickListener: View.OnClickListener
    get() = object : View.OnClickListener {
      override fun onClick(v: View) {
        collapse()
      }
    }

  // Shrinks the card with a circular reveal and notifies the listener when done
  private fun animateReveal() {
    val view = searchLayout
    // The centre sits SPACING_DP + 28 = 36 dp from the layout's right edge and a third of the
    // action bar height down. The radius shrinks from the card width to SPACING_DP + 4 = 12 dp
    // over 150 ms.
    val startX = view.width - view.resources.dpToPxFromResources(SPACING_DP + 28)
    val startY = view.getThemeDimensionOffset(android.R.attr.actionBarSize) / 3f
    val target = cardView
    val radius = target.width.toFloat()

    val animation = ViewAnimationUtils.createCircularReveal(
      target,
      startX.toInt(),
      startY.toInt(),
      radius,
      view.resources.dpToPxFromResources(SPACING_DP + 4)
    )
    animation.duration = 150
    animation.interpolator = AccelerateInterpolator()
    // onClosed is reported from the animation's end callback, not when collapse is called.
    animation.addOnEndListener { listener.onClosed() }
    animation.start()
  }

  private fun hideKeyboard() {
    val activity = fragment.activity
    if (activity != null) {
      activity.hideKeyboard()
    }
  }

  /**
   * Runs the reverse of animateReveal, from the same centre, with the radius growing from 12 dp to
   * the card width over 200 ms.
   */
  internal class RevealRunnable(
    val view: View,
    private val cardView: CardView,
    private val contentView: View
  ) : Runnable {
    override fun run() {
      // createCircularReveal throws for a detached view, so the reveal is skipped if the card has
      // left the window before the pre-draw fires.
      if (cardView.isAttachedToWindow) {
        val startX = contentView.width - contentView.resources.dpToPxFromResources(SPACING_DP + 28)
        val startY = contentView.getThemeDimensionOffset(android.R.attr.actionBarSize) / 3f
        val animation = ViewAnimationUtils.createCircularReveal(
          cardView,
          startX.toInt(),
          startY.toInt(),
          contentView.resources.dpToPxFromResources(SPACING_DP + 4),
          cardView.width.toFloat()
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 200
        animation.start()
      }
    }
  }

  companion object {
    const val SPACING_DP = 8
  }
}
