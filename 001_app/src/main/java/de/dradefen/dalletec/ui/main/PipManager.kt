/*
 * Shrinks the player into a small 16:9 box by setting scale and translation on the player view,
 * without touching its layout, and returns it to full size on disable. pipMode makes repeated
 * calls do nothing, and saveState stores it under STATE_PIP.
 */
package de.dradefen.dalletec.ui.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.app.AppCompatActivity

import de.fennevik.core.extensions.isLandscape
import de.dradefen.dalletec.R

class PipManager(
    private val activity: AppCompatActivity,
    private val rootLayout: View,
    private val playerLayout: View,
    private val pipMargin: Int
) {

    private var pipMode = false

    fun saveState(outState: Bundle) {
        outState.putBoolean(STATE_PIP, pipMode)
    }

    fun restoreState(savedInstanceState: Bundle?) {
    }

    fun enablePip(animate: Boolean) {
        if (pipMode) return
        pipMode = true

        // The player must already be laid out, because a zero width or height makes the scale
        // infinite.
        val targetWidth = rootLayout.resources.getDimension(R.dimen.pip_video_width)
        val targetHeight = 9f / 16f * targetWidth
        val scaleX = targetWidth / playerLayout.width.toFloat()
        val scaleY = targetHeight / playerLayout.height.toFloat()
        // With the default centre pivot, this puts the box's right edge pipMargin in from the
        // player's right edge. For example, width 1080, target 320 and margin 16 give 540 - 160 -
        // 16 = 364.
        val translateX = playerLayout.width / 2 - targetWidth / 2f - pipMargin
        var translateY = playerLayout.height / 2f - targetHeight / 2f
        if (!rootLayout.isLandscape) {
            // In portrait the player is moved towards the bottom of the root layout.
            translateY = rootLayout.height - (targetHeight * 2)
        }
        translateY -= pipMargin
        // Offsets the player's top margin. The cast fails if the layout params carry no margins.
        translateY -= (playerLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        if (animate) {
            playerLayout.animate().scaleX(scaleX).scaleY(scaleY)
                .translationX(translateX)
                .translationY(translateY)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
        } else {
            playerLayout.scaleX = scaleX
            playerLayout.scaleY = scaleY
            playerLayout.translationX = translateX
            playerLayout.translationY = translateY
        }
    }

    fun disablePip(animate: Boolean) {
        if (!pipMode) return
        pipMode = false
        if (animate) {
            playerLayout.animate().scaleX(1f).scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
        } else {
            playerLayout.scaleX = 1f
            playerLayout.scaleY = 1f
            playerLayout.translationX = 0f
            playerLayout.translationY = 0f
        }
    }

    companion object {
        const val STATE_PIP = "state_pip"
        const val ANIMATION_DURATION = 300L
    }
}
