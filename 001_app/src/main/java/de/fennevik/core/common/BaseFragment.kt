/*
 * Base class for fragments that injects itself with Dagger when attached, inflates the layout
 * named by layoutId, and reports the end of its shared element enter transition or its enter
 * animation through overridable hooks. Child screens are added through the hosting BaseActivity.
 * canAddFragment guards each add, so a second add is ignored until the fragment is shown again or
 * setFragmentAdded resets the flag. View models come from the injected factory, scoped either to
 * the activity or to this fragment, so they can only be requested after onAttach has run.
 */
package de.fennevik.core.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Transition as TransitionCompat
import androidx.transition.TransitionListenerAdapter as TransitionListenerAdapterCompat

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import de.fennevik.core.common.injection.ViewModelFactory
import de.fennevik.core.common.navigation.SharedElementHost
import de.fennevik.core.common.utils.TransitionListenerAdapter

import javax.inject.Inject

/**
 * Makes sure the fragment is injectable.
 * Lifecycle callbacks are overwritten to dispatch transition events
 */
abstract class BaseFragment : Fragment(), HasSupportFragmentInjector, SharedElementHost {

    companion object {
        /**
         * Shared read-only default returned by getSharedElements, so subclasses without shared
         * elements do not build a new map on each call.
         */
        val EMPTY_SHARED_ELEMENTS: Map<String, View> = emptyMap()
    }

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var factory: ViewModelFactory
    abstract val layoutId: Int
    /**
     * Guards against adding more than one fragment: set just before handing a fragment to the
     * activity, and cleared only by onHiddenChanged(false) or setFragmentAdded.
     */
    private var fragmentAdded = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory and childFragmentInjector are set
        // before any later lifecycle code reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val enterTransition = sharedElementEnterTransition
        // The enter transition may be a framework Transition or an AndroidX one, and each needs
        // its own listener type. Both listeners remove themselves on end or cancel, so the hook
        // fires at most once per transition run.
        if (enterTransition is Transition) {
            enterTransition.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition?) {
                    super.onTransitionEnd(transition)
                    (enterTransition as Transition?)?.removeListener(this)
                    dispatchEnterTransitionEnd()
                }

                override fun onTransitionCancel(transition: Transition?) {
                    super.onTransitionCancel(transition)
                    (enterTransition as Transition?)?.removeListener(this)
                    dispatchEnterTransitionEnd()
                }
            })
        } else if (enterTransition is TransitionCompat) {
            enterTransition.addListener(object : TransitionListenerAdapterCompat() {
                override fun onTransitionEnd(transition: TransitionCompat) {
                    super.onTransitionEnd(transition)
                    (enterTransition as TransitionCompat?)?.removeListener(this)
                    dispatchEnterTransitionEnd()
                }

                override fun onTransitionCancel(transition: TransitionCompat) {
                    super.onTransitionCancel(transition)

                    (enterTransition as TransitionCompat?)?.removeListener(this)
                    dispatchEnterTransitionEnd()
                }
            })
        }

        var result: View? = null
        val layout = layoutId
        // A layoutId of 0 means nothing is inflated and the fragment has no view, which returns
        // null as the framework allows.
        if (layout != 0) {
            result = inflater.inflate(layout, container, false)
        }
        return result
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    open fun onRemoved() {
        //stub implementation
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again re-enables adding fragments, for example after a fragment added
        // on top of this one has been removed.
        if (!hidden) {
            fragmentAdded = false
        }
    }

    private fun dispatchEnterTransitionEnd() {
        //if current fragment was removed, we don't care, then fragment was popped off the backstack
        if (view != null) {
            onEnterTransitionFinished()
        }
    }

    open fun onEnterTransitionFinished() {
        //intentionally empty. override if needed
    }

    open fun navigateTo(id: Int) {
        //stub implementation
    }

    open fun navigate(intent: Intent) {
        //stub implementation
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Called when the enter animation has ended.
     * This method may be implemented by inheriting classes in order to start UI heavy background
     * work
     */
    open fun onEnterAnimationEnd() {
        //intentionally left blank
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var anim = super.onCreateAnimation(transit, enter, nextAnim)
        // When the superclass supplies no animation but a non-zero animation resource was
        // requested, it is loaded here so the listener below still gets attached.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(activity, nextAnim)
        }
        if (anim != null) {
            // A hardware layer makes the animation cheaper to draw. It is switched back to none in
            // onAnimationEnd, so the layer does not outlive the animation.
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    view?.setLayerType(View.LAYER_TYPE_NONE, null)

                    if (enter) {
                        onEnterAnimationEnd()
                        // The listener is cleared only for enter animations. Exit animations keep
                        // it, though it then only resets the layer type.
                        animation.setAnimationListener(null)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    //NO-OP
                }

            })
        }
        return anim
    }


    /**
     * return map of shared elements' transition names to views
     */
    override fun getSharedElements(): Map<String, View> {
        return EMPTY_SHARED_ELEMENTS
    }

    open fun addFragment(fragment: Fragment, tag: String) {
        if (canAddFragment()) {
            val activity = activity as? BaseActivity
            if (activity != null) {
                fragmentAdded = true
                activity.addFragment(fragment, tag)
            }
        }
    }

    fun addFragmentWithSharedElement(sharedView: View, fragment: Fragment) {
        val simpleName = fragment.javaClass.simpleName
        addFragmentWithSharedElement(sharedView, fragment, simpleName)
    }

    fun addFragmentWithSharedElement(sharedView: View, fragment: Fragment, tag: String) {
        if (canAddFragment()) {
            val sharedElementMap = LinkedHashMap<String, View>()
            // A view without a transition name cannot be matched by name, so an empty map is
            // passed on and the fragment is added without a shared element.
            if (ViewCompat.getTransitionName(sharedView) != null) {
                sharedElementMap[ViewCompat.getTransitionName(sharedView)!!] = sharedView
            }
            val activity = activity as? BaseActivity
            if (activity != null) {
                fragmentAdded = true
                activity.addFragmentWithSharedElements(fragment, tag, sharedElementMap)
            }
        }
    }

    fun addFragmentWithSharedElements(fragment: Fragment, tag: String,
                                      sharedElements: Map<String, View>) {
        if (canAddFragment()) {
            val activity = activity as? BaseActivity
            if (activity != null) {
                fragmentAdded = true
                activity.addFragmentWithSharedElements(fragment, tag, sharedElements)
            }
        }
    }

    private fun canAddFragment(): Boolean {
        // Throws IllegalStateException if the fragment is not associated with a fragment manager.
        val manager = requireFragmentManager()
        // No add is attempted once the manager has saved its state, because FragmentManager
        // rejects transactions committed after that point, or while a previous add is still
        // flagged.
        return !manager.isStateSaved && !fragmentAdded
    }


    /**
     * Returns the instance held by the activity, so every fragment of that activity asking for the
     * same class shares it.
     */
    fun <T : ViewModel> getActivityViewModel(viewModelClass: Class<T>): T {
        return ViewModelProviders.of(
                requireActivity(),
                factory
        ).get(viewModelClass)
    }

    /**
     * Returns an instance tied to this fragment, which survives configuration changes but not the
     * fragment's removal.
     */
    fun <T : ViewModel> getViewModel(viewModelClass: Class<T>): T {
        return ViewModelProviders.of(
                this,
                factory
        ).get(viewModelClass)
    }

    fun setFragmentAdded(added: Boolean) {
        fragmentAdded = added
    }
}
