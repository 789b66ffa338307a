package app.ui.base

import io.reactivex.rxjava3.core.Scheduler

/** The RxJava schedulers that view models and handlers run on (DefaultSchedulerProvider in the app). */
interface SchedulerProvider {
    fun mainThread(): Scheduler

    fun computation(): Scheduler

    fun io(): Scheduler
}
