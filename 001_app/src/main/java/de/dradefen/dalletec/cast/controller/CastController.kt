/*
 * Links cast session updates to an activity's lifecycle. The constructor registers the controller
 * as a lifecycle observer and passes the controller view to a call in the cast framework. onResume
 * subscribes to the session stream and to the media client stream, and each emission from either
 * calls updateControls. onPause disposes the group that holds both subscriptions.
 */
package de.dradefen.dalletec.cast.controller

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.fennevik.rxcast.CastSessionManager
import ff.DisposableGroup
import hf.Consumer
import v7.SessionEvents

class CastController(
  activity: AppCompatActivity,
  controllerView: View,
  private val castSessionManager: CastSessionManager
) : DefaultLifecycleObserver {

  /**
   * Obtained once at construction; observeRouteState subscribes to its media client stream on each
   * resume.
   */
  private val sessionEvents: SessionEvents = castSessionManager.sessionEvents()
  private val disposables = DisposableGroup()

  init {
    activity.lifecycle.addObserver(this)
    com.google.android.gms.cast.framework.media.uicontroller.b_2(activity).r(controllerView)
  }

  private fun observeSessions() {
    disposables.add(
      castSessionManager.sessions()
        .subscribe(Consumer { updateControls() })
    )
  }

  private fun observeRouteState() {
    disposables.add(
      sessionEvents.mediaClients()
        .subscribe(Consumer { updateControls() })
    )
  }

  private fun updateControls() {
    com.google.android.gms.cast.framework.b_2.h()?.e()?.a()
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    // Releases the subscriptions made in onResume; each later onResume adds two new ones to this
    // same group.
    disposables.dispose()
  }

  override fun onResume(owner: LifecycleOwner) {
    // Both subscriptions are added on every resume, so their number depends on onPause disposing
    // them in between.
    observeSessions()
    observeRouteState()
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }
}
