/*
 * Adds deferred intent delivery and navigation forwarding on top of BaseAppFragment. setIntent
 * handles an intent at once if the fragment is visible; otherwise it stores the intent until
 * onStart, which posts it to the main looper and clears it after handling. Navigation calls go to
 * the hosting MainActivity's navigation manager and are dropped silently when the host is any
 * other activity.
 */
package de.dradefen.dalletec.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.main.MainViewModel

abstract class BaseNavigationFragment : BaseAppFragment() {

    private val handler = Handler(Looper.getMainLooper())

    lateinit var mainViewModel: MainViewModel
        private set

    private var intent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        if (intent != null) {
            // Posting runs handleIntent after onStart has returned rather than inside it.
            handler.post {
                handleIntent(intent!!)
                intent = null
            }
        }
    }

    open fun onBottomNavigationReselection() {}

    open fun handleIntent(intent: Intent) {}

    fun setIntent(intent: Intent) {
        if (isVisible) {
            handleIntent(intent)
        } else {
            this.intent = intent
        }
    }

    override fun navigateTo(id: Int) {
        (activity as? MainActivity)?.navigationManager?.navigateTo(id)
    }

    override fun navigate(intent: Intent) {
        (activity as? MainActivity)?.navigationManager?.navigate(intent)
    }
}
