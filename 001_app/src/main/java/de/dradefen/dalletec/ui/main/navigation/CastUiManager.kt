/*
 * Keeps the toolbar's cast menu item visible only while casting is available. Init finds the item,
 * attaches the cast button helper to the same menu entry, and registers for the activity
 * lifecycle. Between resume and pause, each cast-state emission sets the item's visibility.
 */
package de.dradefen.dalletec.ui.main.navigation

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.R
import de.fennevik.rxcast.CastButtonHelper
import de.fennevik.rxcast.CastSessionManager
import disposables.Disposable
import managers.ToolbarManager

class CastUiManager(
    activity: AppCompatActivity,
    private val castSessionManager: CastSessionManager,
    toolbarManager: ToolbarManager
) : DefaultLifecycleObserver {

    /**
     * Looked up once in init, so the toolbar menu must already contain action_cast when this
     * manager is built.
     */
    private val castMenuItem: MenuItem
    private var castDisposable: Disposable? = null

    init {
        castMenuItem = toolbarManager.getToolbarMenu()
            .findItem(R.id.action_cast)
        CastButtonHelper.setUpCastButton(activity.applicationContext, toolbarManager.getToolbarMenu(), R.id.action_cast)
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        castDisposable?.dispose()
    }

    /**
     * A new subscription is made on each resume, replacing the reference; onPause disposes the
     * previous one.
     */
    override fun onResume(owner: LifecycleOwner) {
        castDisposable = castSessionManager.observeCastState()
            .subscribe { t -> castMenuItem.isVisible = t.isCastAvailable() }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
