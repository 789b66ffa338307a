/*
 * Draws a vertical column of square letter cells that mirrors a fast-scrolling list's sections and
 * highlights the one being scrolled through. When the scroller reports new sections,
 * onSectionsChanged sizes the cells from the column's height and width, rebuilds them through
 * addSection and createSectionView, and selects the first. Scroll callbacks move the selection by
 * looking the label up in sectionViews and flipping isSelected on the old and new cell. The shared
 * colors list tints each cell's background by that selected state.
 */
package de.dradefen.dalletec.views.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

import de.fennevik.core.extensions.getPixels
import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.R

import kotlin.math.max
import kotlin.math.min

class FastRecyclerViewAlphabetIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0), FastRecyclerViewScroller.Indicator {

  /**
   * Maps each section label to its cell; cleared and refilled on every section change.
   */
  private val sectionViews = mutableMapOf<String, View>()
  private var _sectionHeight: Int = 0
  /**
   * At most one cell is selected at a time; this points at it, or is null before any section
   * exists.
   */
  private var currentSectionView: View? = null
  private lateinit var colors: ColorStateList

  init {
    init(attrs)
  }

  private fun init(attrs: AttributeSet?) {
    orientation = VERTICAL

    // Selected cells are tinted with the theme's accent colour and every other state with the
    // transparent colour, so only the current section shows a backdrop.
    colors = ColorStateList(
      arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
      intArrayOf(getThemeColor(R.attr.colorAccent), ContextCompat.getColor(context, R.color.transparent))
    )

    if (isInEditMode) {
      addPreviewSections()
    }
  }

  override fun onFastScroll(offset: Float, section: String) {
    val sectionView = sectionViews[section]

    // Expects a current cell and a known section label; if either is null, the !! throws.
    currentSectionView!!.isSelected = false
    sectionView!!.isSelected = true
    currentSectionView = sectionView
  }

  override fun onSlowScroll(offset: Float, section: String) {
    val sectionView = sectionViews[section]
    if (sectionView != null) {
      currentSectionView?.isSelected = false
      sectionView.isSelected = true
      currentSectionView = sectionView
    }
  }

  override fun onFastScrollStopped() {
  }

  override fun onSectionsChanged(sections: Map<String, Int>) {
    // Cells are square, so the side is the height shared per section but no wider than the column:
    // a height of 1040 over 26 sections gives 40, which a width of 48 leaves at 40; zero sections
    // divide by 1.
    _sectionHeight = min(height / max(1, sections.size), width)
    currentSectionView?.isSelected = false
    currentSectionView = null
    // The cells of the previous sections give way to the new ones.
    removeAllViews()
    sectionViews.clear()

    for (section: String in sections.keys) {
      addSection(section)
    }
  }

  override fun getSectionHeight(): Int {
    return _sectionHeight
  }

  private fun addSection(section: String) {
    val sectionView: View = createSectionView(section)

    val layoutParams: ViewGroup.LayoutParams
    layoutParams = if (isInEditMode) {
      ViewGroup.LayoutParams(context, null)
    } else {
      // Copies the column's own layout params, so outside edit mode the indicator must already
      // have layout params.
      ViewGroup.LayoutParams(getLayoutParams())
    }

    layoutParams.height = _sectionHeight
    layoutParams.width = _sectionHeight

    addView(sectionView, layoutParams)

    sectionViews[section] = sectionView

    // The first cell added after a rebuild becomes the selected one.
    if (currentSectionView == null) {
      currentSectionView = sectionView
      sectionView.isSelected = true
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun createSectionView(section: String): View {
    val sectionView = AppCompatTextView(context)
    sectionView.text = section
    sectionView.gravity = Gravity.CENTER
    sectionView.isSelected = false

    val padding = getPixels(R.dimen.alphabet_fastscroller_item_padding)
    sectionView.setPadding(padding, padding, padding, padding)

    val backgroundDrawable =
      DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.alphabet_scroller_background)!!)
    DrawableCompat.setTintList(backgroundDrawable, colors)

    sectionView.apply {
      background = backgroundDrawable
      contentDescription = section
    }


    // Text shrinks or grows between 8 and 36 sp in 1 sp steps to fit the cell.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(sectionView, 8, 36, 1, TypedValue.COMPLEX_UNIT_SP)
    return sectionView
  }

  private fun addPreviewSections() {
    val previewSections = listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")
    for (section in previewSections) {
      addSection(section)
    }
  }

  private fun updateSectionViewBackgroundTint(colors: ColorStateList) {
    for (sectionView: View in sectionViews.values) {
      val backgroundDrawable =
        DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.alphabet_scroller_background)!!)
      DrawableCompat.setTintList(backgroundDrawable, colors)
      sectionView.background = backgroundDrawable
    }
  }

  private fun updateSectionViewTextColor(color: Int) {
    for (sectionView: View in sectionViews.values) {
      (sectionView as TextView).setTextColor(color)
    }
  }
}
