/*
 * Crossfades from the target's current drawable to a drawable derived from an image result, then
 * passes the resulting CrossfadeDrawable back to the target. Factory applies the crossfade only to
 * successful results not served from the memory cache; every other result gets the NONE
 * transition.
 */
package app.transition

import A.ErrorResult
import A.ImageResult
import A.SuccessResult
import m.v_2
import p.DataSource

/**
 * A [Transition] that crossfades between two [Drawable]s.
 */
class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val animate: Boolean,
) : Transition {

    /**
     * A durationMillis of zero or less throws IllegalArgumentException, both here and in Factory.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val newDrawable = result.b()?.let { d ->
            v_2.a(d, target.getView().resources)
        }
        // fadeStart is false only for a SuccessResult whose d() returns true. newDrawable is null
        // when b() returns null.
        val drawable = CrossfadeDrawable(
            start = target.d(),
            end = newDrawable,
            scale = result.a().w(),
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.d(),
            preferExactIntrinsicSize = animate,
        )

        // The two result types reach the target through different methods, c for success and a for
        // error.
        when (result) {
            is SuccessResult -> target.c(v_2.c(drawable))
            is ErrorResult -> target.a(v_2.c(drawable))
        }
    }

    class Factory(
        private val durationMillis: Int = 200,
        private val animate: Boolean = false,
    ) : Transition.TransitionFactory {
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // For example, an ErrorResult, or a SuccessResult whose c() is MEMORY_CACHE, gets no
            // crossfade.
            if (result !is SuccessResult || result.c() == DataSource.MEMORY_CACHE) {
                return Transition.TransitionFactory.NONE.create(target, result)
            } else {
                return CrossfadeTransition(target, result, durationMillis, animate)
            }
        }
    }
}
