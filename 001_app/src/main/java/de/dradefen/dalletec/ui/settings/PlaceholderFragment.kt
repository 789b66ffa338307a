/*
 * Fills a navigation screen with the shared error layout and a fixed not-implemented message,
 * leaving the user no retry action. The views are looked up once the base class has created the
 * view from placeholder_fragment.
 */
package de.dradefen.dalletec.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import de.dradefen.dalletec.R
import de.dradefen.dalletec.ui.base.BaseNavigationFragment

class PlaceholderFragment : BaseNavigationFragment() {

    private lateinit var errorTextView: TextView
    private lateinit var errorRetryButton: View
    private lateinit var errorImageView: AppCompatImageView
    private lateinit var errorConstraintLayout: ConstraintLayout

    override val layoutId: Int
        get() = R.layout.placeholder_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorTextView = view.findViewById(R.id.errorTextView)
        errorRetryButton = view.findViewById(R.id.errorRetryButton)
        errorImageView = view.findViewById(R.id.errorImageView)
        errorConstraintLayout = view.findViewById(R.id.errorConstraintLayout)
        // Both visibility flags are set in code, so the result does not depend on the defaults in
        // the layout; the retry button is hidden because there is nothing to retry.
        errorRetryButton.isVisible = false
        errorConstraintLayout.isVisible = true
        errorTextView.setText(R.string.error_not_implemented)
    }
}
