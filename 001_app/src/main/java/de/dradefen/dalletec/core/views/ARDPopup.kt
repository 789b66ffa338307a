/*
 * Wraps an appcompat PopupMenu anchored to a view. The menu is themed with the given style,
 * inflated from menuRes, uses bottom gravity and reports clicks to the listener.
 */
package de.dradefen.dalletec.core.views

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu

class ARDPopup(anchorView: View, style: Int, menuRes: Int, listener: PopupMenu.OnMenuItemClickListener) {

    private val popupMenu: PopupMenu =
        PopupMenu(ContextThemeWrapper(anchorView.context, style), anchorView)

    init {
        popupMenu.gravity = Gravity.BOTTOM

        popupMenu.inflate(menuRes)
        popupMenu.setOnMenuItemClickListener(listener)
    }

    @SuppressLint("RestrictedApi")
    fun show() {
        val menu = popupMenu.menu
        // Optional icons are shown only when the menu is a MenuBuilder. That call is a restricted
        // appcompat API.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }

        popupMenu.show()
    }

    fun hide() {
        popupMenu.dismiss()
    }
}
