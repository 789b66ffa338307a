package app.base

import androidx.lifecycle.ViewModel
import app.ui.base.DefaultSchedulerProvider
import app.ui.base.SchedulerProvider
import io.reactivex.rxjava3.core.Scheduler

/** Root of the app's view models: the schedulers their Rx chains run on (BaseViewModel adds the subscriptions). */
abstract class CoreViewModel(private val schedulers: SchedulerProvider = DefaultSchedulerProvider()) : ViewModel() {
    protected fun mainScheduler(): Scheduler = schedulers.mainThread()

    protected fun ioScheduler(): Scheduler = schedulers.io()
}
