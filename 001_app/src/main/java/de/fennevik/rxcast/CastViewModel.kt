/*
 * Holds one cast queue, a player built on that same queue, and the latest session state, all
 * living as long as the ViewModel.
 */
package de.fennevik.rxcast

import androidx.lifecycle.ViewModel

import de.fennevik.rxcast.player.CastPlayer
import de.fennevik.rxcast.player.RxCastPlayer
import de.fennevik.rxcast.queue.CastQueue
import de.fennevik.rxcast.queue.RxCastQueue

import io.reactivex.subjects.BehaviorSubject

class CastViewModel : ViewModel() {
    val queue: CastQueue = RxCastQueue()
    val player: CastPlayer = RxCastPlayer.create(queue)
    /**
     * New subscribers get the last emitted state; it starts empty.
     */
    val castSessionState: BehaviorSubject<CastSessionState> = BehaviorSubject.create()
}
