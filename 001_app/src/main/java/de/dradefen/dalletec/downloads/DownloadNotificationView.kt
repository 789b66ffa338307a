/*
 * Shows activity messages when downloads start and when they finish, but only while MainActivity
 * is resumed. The object registers itself with the activity's lifecycle when it is built,
 * subscribes on resume, drops those subscriptions on pause and disposes everything on destroy.
 */
package de.dradefen.dalletec.downloads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import de.dradefen.dalletec.data.model.download.DownloadItem
import de.dradefen.dalletec.ui.main.MainActivity
import de.briritra.avp.ard.R

import io.reactivex.disposables.CompositeDisposable

class DownloadNotificationView(private val activity: MainActivity) : LifecycleObserver {
    private val disposables = CompositeDisposable()
    private val viewModel = activity.getViewModel(DownloadViewModel::class.java)

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After dispose, the composite disposes anything added later at once, so it must only
        // happen at the final lifecycle event.
        disposables.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // clear rather than dispose keeps the container usable, so the next onResume can add fresh
        // subscriptions and they never pile up.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        disposables.add(viewModel.observeDownloadsInProgress().subscribe { download: DownloadItem ->
            activity.showMessage(activity.getString(R.string.download_in_progress, download.shortTitle), 0)
        })
        disposables.add(viewModel.observeFinishedDownloads().subscribe { download: DownloadItem ->
            activity.showMessage(activity.getString(R.string.download_finished, download.shortTitle), 0)
        })
    }
}
