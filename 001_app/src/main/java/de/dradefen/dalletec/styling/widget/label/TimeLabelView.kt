package de.dradefen.dalletec.styling.widget.label

import android.content.Context
import android.util.AttributeSet
import de.dradefen.dalletec.styling.widget.ARDTextView

/** The label that shows a teaser's time or duration. */
class TimeLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ARDTextView(context, attrs)
