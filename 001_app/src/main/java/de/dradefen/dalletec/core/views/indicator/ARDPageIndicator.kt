/*
 * Draws a horizontal row of dot views, one per adapter item, and marks the dot that matches the
 * first visible RecyclerView item as selected. The row is built in init from styled attributes.
 * updateIndicators rebuilds it after setup, after a color change, and when the adapter sends
 * onChanged. Scroll-state changes only move the selection, through updatePosition. Every dot is
 * laid out at the selected width and shrunk by scale while unselected, so changing the selection
 * needs no relayout. Adapters that implement LoopingAdapter report their real count, and positions
 * are wrapped modulo that count.
 */
package de.dradefen.dalletec.core.views.indicator

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.res.getDrawableOrThrow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.fennevik.core.extensions.getThemeColor
import de.fennevik.core.extensions.toPx
import de.dradefen.dalletec.core.R
import de.dradefen.dalletec.core.views.ARDViewHelper
import android.graphics.drawable.Drawable

class ARDPageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var itemCount: Int = 0
    private var recyclerView: RecyclerView? = null
    private var currentPosition: Int = 0
    /**
     * Set when the adapter implements LoopingAdapter, and makes onScrolled wrap positions modulo
     * itemCount.
     */
    private var looping: Boolean = false
    private var indicatorSelectedWidth: Int = 0
    private var indicatorUnselectedWidth: Int = 0
    private var indicatorMargin: Int = 0
    /**
     * Template drawable tinted with colorStateList; createIndicator gives each dot its own copy of
     * it.
     */
    private lateinit var indicatorBackground: Drawable
    private lateinit var colorStateList: ColorStateList


    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ARDPageIndicator)
        val selectedColor = typedArray.getColor(R.styleable.ARDPageIndicator_indicatorSelectedColor, getThemeColor(R.attr.colorAccent))
        val unselectedColor = typedArray.getColor(R.styleable.ARDPageIndicator_indicatorUnselectedColor, Color.WHITE)
        // getDrawableOrThrow makes indicatorBackground a required attribute, so inflation fails if
        // the layout does not set it.
        indicatorBackground = typedArray.getDrawableOrThrow(R.styleable.ARDPageIndicator_indicatorBackground)

        // The first matching state wins: selected dots get selectedColor, and the negated entry
        // matches every other state, so all remaining dots get unselectedColor.
        colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                ),
                intArrayOf(
                        selectedColor,
                        unselectedColor
                )
        )
        indicatorBackground = ARDViewHelper.tintDrawable(indicatorBackground, colorStateList)

        // The defaults of 12, 6 and 4 dp are converted to pixels through toPx.
        indicatorSelectedWidth = typedArray.getDimensionPixelOffset(R.styleable.ARDPageIndicator_indicatorSelectedWidth, resources.toPx(12).toInt())
        indicatorUnselectedWidth = typedArray.getDimensionPixelOffset(R.styleable.ARDPageIndicator_indicatorUnselectedWidth, resources.toPx(6).toInt())
        indicatorMargin = typedArray.getDimensionPixelOffset(R.styleable.ARDPageIndicator_indicatorMargin, resources.toPx(4).toInt())

        orientation = HORIZONTAL
        // With no RecyclerView yet, the updateIndicators call below only clears the children,
        // except in the layout editor, where five sample dots are drawn.
        gravity = Gravity.CENTER
        //create initial indicators
        updateIndicators()
        typedArray.recycle()
    }

    /**
     * Requires recyclerView to already have an adapter, because the !! throws otherwise; it then
     * attaches both listeners and builds dots for the current count.
     */
    fun setup(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.adapter!!.registerAdapterDataObserver(adapterObserver)
        updateIndicators()
    }

    /**
     * Builds a new state list that keeps the current unselected color, read back from the existing
     * list, then retints and rebuilds the dots.
     */
    fun setSelectedColor(@ColorInt color: Int) {
        colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                ),
                intArrayOf(
                        color,
                        colorStateList.getColorForState(intArrayOf(-android.R.attr.state_selected), 0)
                )
        )
        setColors(colorStateList)
    }

    fun setUnselectedColor(@ColorInt color: Int) {
        colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                ),
                intArrayOf(
                        colorStateList.getColorForState(intArrayOf(android.R.attr.state_selected), 0),
                        color
                )
        )
        setColors(colorStateList)
    }

    /**
     * Retints the template and rebuilds every dot, since each dot holds its own drawable copy made
     * when it was created.
     */
    fun setColors(colorStateList: ColorStateList) {
        indicatorBackground = ARDViewHelper.tintDrawable(indicatorBackground, colorStateList)
        updateIndicators()
    }


    /**
     * Reacts to scroll-state changes rather than to every scroll offset, so the selection updates
     * when a drag or fling starts or settles.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            onScrolled()
        }
    }

    /**
     * Only the full onChanged notification rebuilds the dots; the range insert and remove
     * callbacks are not overridden.
     */
    private val adapterObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            updateIndicators()
        }
    }

    private fun onScrolled() {
        recyclerView?.let { recyclerView ->
            if (itemCount == 0) {
                return
            }

            // This cast throws if the RecyclerView uses a layout manager that is not a
            // LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            if (looping) {
                // For example, with realItemCount 4 and first visible adapter position 9, dot 1 is
                // selected.
                updatePosition(position % itemCount)
            } else {
                updatePosition(position)
            }
        }
    }

    private fun updateIndicators() {
        removeAllViews()
        // Children are already removed at this point, so without an adapter the indicator stays
        // empty; in the layout editor it continues with five placeholder dots.
        if ((recyclerView == null || recyclerView!!.adapter == null) && !isInEditMode) {
            return
        }

        itemCount = if (isInEditMode) {
            5
        } else {
            when (recyclerView!!.adapter) {
                is LoopingAdapter -> {
                    looping = true
                    (recyclerView!!.adapter as LoopingAdapter).realItemCount
                }
                else -> {
                    recyclerView!!.adapter!!.itemCount
                }
            }
        }

        for (i in 0 until itemCount) {
            val indicator = createIndicator()
            // Every slot is a square of the selected width, and the smaller unselected size comes
            // only from scale.
            val layoutParams = LayoutParams(indicatorSelectedWidth, indicatorSelectedWidth)
            layoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin)
            addView(indicator, layoutParams)
        }
        // Restores the previous selection; if it is beyond the new child count, updatePosition
        // returns without changing anything.
        updatePosition(currentPosition)
    }

    private fun updatePosition(position: Int) {
        if (childCount <= position) {
            return
        }

        // For example, widths of 12 and 6 px give a scale of 0.5, so the deselected dot draws at 6
        // px inside its 12 px slot.
        getChildAt(currentPosition)?.let {
            it.isSelected = false
            val scale = indicatorUnselectedWidth / indicatorSelectedWidth.toFloat()
            it.scaleX = scale
            it.scaleY = scale
        }
        getChildAt(position)?.let {
            it.isSelected = true
            it.scaleX = 1f
            it.scaleY = 1f
            // currentPosition changes only when a child exists at the new position.
            currentPosition = position
        }
    }

    private fun createIndicator(): View {
        val view = View(context)
        // mutate plus newDrawable gives each dot a separate drawable, so the selected state of one
        // dot does not show on the others.
        val background = indicatorBackground.mutate()!!.constantState!!.newDrawable()
        view.background = background
        view.scaleX = indicatorUnselectedWidth / indicatorSelectedWidth.toFloat()
        view.scaleY = view.scaleX
        return view
    }

    /**
     * Adapters that repeat their items implement this, so the indicator shows realItemCount dots
     * instead of the adapter's larger itemCount.
     */
    interface LoopingAdapter {
        val realItemCount: Int
    }
}
