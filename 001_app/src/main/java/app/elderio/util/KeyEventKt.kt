/*
 * Counts the menu key and six media transport keys as media keys; every other key code, volume
 * keys included, is false.
 */
package app.elderio.util

import android.view.KeyEvent

val KeyEvent.isMediaKey: Boolean
    get() = when (keyCode) {
        KeyEvent.KEYCODE_MENU,
        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
        KeyEvent.KEYCODE_MEDIA_STOP,
        KeyEvent.KEYCODE_MEDIA_REWIND,
        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
        KeyEvent.KEYCODE_MEDIA_PLAY,
        KeyEvent.KEYCODE_MEDIA_PAUSE,
        -> true
        else -> false
    }
