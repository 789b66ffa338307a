/*
 * Keeps one independent fragment back stack per registered id, such as a tab, and switches between
 * them by hiding and showing fragments in a single FragmentManager instead of using the manager's
 * own back stack. Each stack is a list of fragment tags whose first entry is a root created from
 * the class registered with setupFragment. show creates or reveals roots, while push and pop add
 * or remove fragments above the current stack's root, and every transaction is committed
 * synchronously. currentId selects the stack that push, pop and the queries act on, and listeners
 * are told when fragments are shown, hidden or removed. setupFragment must run before restoreState
 * and show, and show must have placed a root before push is called.
 */
package de.fennevik.core.common.navigation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentStack(private val fragmentManager: FragmentManager, private val firstId: Int) {

    companion object {
        /**
         * Bundle keys shared by saveState and restoreState; both must stay identical for a saved
         * state to be read back.
         */
        const val STATE_CURRENT_ID = "current_fragment_id"
        const val STATE_STACK = "fragment_stack"
    }

    /**
     * Registered fragment class per stack id, used only to instantiate roots and build their tags;
     * it is not written to the Bundle.
     */
    private val fragments: HashMap<Int, Class<*>> = LinkedHashMap()
    /**
     * Starts at firstId, is reset to it by removeAll, and otherwise changes only through show,
     * addFragment or restoreState.
     */
    var currentId = firstId
        private set
    /**
     * Per id, the ordered tags of that stack: index 0 is the root and the last entry is the
     * fragment on top. It is a LinkedHashMap so putSerializable can store it whole.
     */
    private var stack: HashMap<Int, ArrayList<String>> = LinkedHashMap()
    private var sharedElementTransitionsEnabled = true
    /**
     * Zero means no custom animation; show applies the replace animations only when both are
     * non-zero.
     */
    private var replaceShowAnim = 0
    private var replaceHideAnim = 0
    private val listeners = arrayListOf<OnStackEventListener>()


    fun <T : Fragment> setupFragment(id: Int, fragment: Class<T>) {
        fragments[id] = fragment
        // Replaces any existing list for this id with an empty one, so calling it after
        // restoreState would discard the restored tags for that id.
        stack[id] = arrayListOf()
    }

    fun getStackString(): String = stack.toString()

    fun enableSharedElementTransitions(enable: Boolean) {
        sharedElementTransitionsEnabled = enable
    }

    fun addListener(listener: OnStackEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnStackEventListener) {
        listeners.remove((listener))
    }

    fun saveState(outState: Bundle) {
        outState.apply {
            putInt(STATE_CURRENT_ID, currentId)
            putSerializable(STATE_STACK, stack)
        }
    }

    /**
     * commitNow throws once the FragmentManager has saved its state, so callers can check this
     * before push or show.
     */
    fun canAddFragments() = !fragmentManager.isStateSaved

    fun containsInBackstack(tag: String): Boolean {
        // Searches for the suffixed tag: tag "detail" on stack 3 becomes "detail3". The root entry
        // is included in the search.
        val fragmentTag = getFragmentTag(tag, currentId)
        return stack[currentId]?.contains(fragmentTag) ?: false
    }

    fun find(tag: String): Fragment? {
        // Returns null whenever the current stack holds only its root or nothing, even if a
        // fragment with that tag exists.
        if (getCurrentBackstackSize() == 0) return null
        val fragmentTag = getFragmentTag(tag, currentId)
        return findFragment(fragmentTag)
    }

    fun setReplaceShowAnimation(@AnimRes anim: Int) {
        replaceShowAnim = anim
    }

    fun setReplaceHideAnimation(@AnimRes anim: Int) {
        replaceHideAnim = anim
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // getInt returns 0 when the key is absent. The whole stack map is replaced, while the
            // registered classes are kept.
            currentId = getInt(STATE_CURRENT_ID)
            @Suppress("UNCHECKED_CAST")
            stack = getSerializable(STATE_STACK) as HashMap<Int, ArrayList<String>>
        }
    }

    fun isBackstackEmpty(): Boolean = getCurrentBackstackSize() == 0

    fun getBackstackSize(id: Int): Int {
        val stack = stack[id] ?: return 0
        // The root is not counted: a stack of three tags reports 2, and an empty stack reports 0
        // instead of -1.
        return (stack.size - 1).coerceAtLeast(0)
    }

    fun getCurrentBackstackSize() = getBackstackSize(currentId)

    fun getCurrentFragmentsInBackstack(): List<Fragment> {
        val list = arrayListOf<Fragment>()
        val stack = stack[currentId]!!
        // Starts at 1 to skip the root, and throws if any tag no longer has a fragment in the
        // FragmentManager.
        for (i in 1 until stack.size) {
            val fragment = findFragment(stack[i])!!
            list.add(fragment)
        }
        return list
    }

    fun getCurrentFragment(): Fragment? {
        // Throws if the current id was never registered through setupFragment or restored.
        val stack = stack[currentId]!!
        if (stack.isEmpty()) return null
        val fragmentTag = getCurrentFragmentTag() ?: return null
        return findFragment(fragmentTag)
    }

    private fun getCurrentFragmentTag(): String? {
        val stack = stack[currentId]!!
        if (stack.isEmpty()) return null
        return stack.last()
    }

    fun removeAll() {
        fragmentManager.apply {
            // Inside apply, this.fragments is FragmentManager.getFragments(). Every fragment the
            // manager holds is therefore removed, not only those tracked here.
            val fragments = this.fragments
            if (fragments.isNotEmpty()) {
                beginTransaction().apply {
                    fragments.forEach { fragment ->
                        notifyRemove(fragment)
                        detach(fragment)
                        remove(fragment)
                    }
                }.run {
                    // Allowing state loss lets this run even after the state was saved, where
                    // commitNow would throw.
                    commitNowAllowingStateLoss()
                }
            }
        }
        // Lists are emptied but the ids stay registered, so show will create fresh roots
        // afterwards.
        this.stack.forEach { (_, list) ->
            list.clear()
        }
        currentId = firstId
    }

    fun removeAll(tag: String) {
        this.stack.forEach { (_, list) ->
            list.forEach { name ->
                if (tag == name) {
                    fragmentManager.findFragmentByTag(tag)?.let {
                        notifyRemove(it)
                        fragmentManager.beginTransaction()
                                .remove(it)
                                .commitNow()
                    }
                }
            }
            // Entries are dropped only after the inner loop, so the list is not modified while it
            // is iterated; the loop removes every duplicate.
            @Suppress("ControlFlowWithEmptyBody")
            while (list.remove(tag));
        }
    }

    fun pop(): Boolean = pop(0, 0)

    fun pop(
            enterAnim: Int,
            exitAnim: Int,
            ignoreSharedElementTransition: Boolean = false
    ): Boolean {
        // Nothing is popped when only the root remains.
        if (getCurrentBackstackSize() == 0) {
            return false
        }
        val oldFragment = getCurrentFragment()
        @Suppress("UnnecessaryVariable") val stack = stack[currentId]!!
        // The tag is removed before reading the new top, so getCurrentFragment then returns the
        // fragment beneath.
        stack.removeAt(stack.size - 1)
        val newFragment = getCurrentFragment()!!
        fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // Kept so the revealed fragment's own enter transition can be put back after the
            // commit, because it is overwritten below only for this pop.
            val oldEnterTransition = newFragment.sharedElementEnterTransition
            val oldReturnTransition = newFragment.sharedElementReturnTransition

            if ((!ignoreSharedElementTransition)
                    && sharedElementTransitionsEnabled
                    && oldFragment is SharedElementHost
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The revealed fragment plays its return transition if it has one, otherwise the
                // popped fragment's enter transition.
                if (oldReturnTransition == null) {
                    newFragment.sharedElementEnterTransition = oldFragment.sharedElementEnterTransition
                } else {
                    newFragment.sharedElementEnterTransition = oldReturnTransition
                }
                val sharedElements = oldFragment.getSharedElements()
                sharedElements.keys.forEach {
                    val view = sharedElements[it]!!
                    addSharedElement(view, it)
                }
                // With no shared views, the plain animations are used instead.
                if (sharedElements.isEmpty()) {
                    setCustomAnimations(enterAnim, exitAnim)
                }
            } else {
                setCustomAnimations(enterAnim, exitAnim)
            }

            remove(oldFragment!!)
            show(newFragment)
            // Listeners are notified before the commit runs.
            notifyRemove(oldFragment)
            notifyShow(newFragment)
            commitNow()
            newFragment.sharedElementEnterTransition = oldEnterTransition
        }
        return true
    }

    /** Assumes the first fragment of the stack [id] is its root. Pops out all the others in this stack.  */
    fun popAll(id: Int) {
        // Throws for an unregistered id.
        val stack = stack[id]!!
        if (stack.isEmpty()) {
            return
        }
        // Example: [root, a, b] gives 2, popping b and then a and leaving only root.
        val stackSize = stack.size - 1
        val removableFragments = arrayListOf<String>()
        repeat(stackSize) {
            val fragmentTag = stack.removeAt(stack.size - 1)
            removableFragments.add(fragmentTag)
        }

        fragmentManager.beginTransaction().apply {
            removableFragments.forEach {
                val fragment = findFragment(it)
                // Tags with no matching fragment are still dropped from the stack, just without a
                // transaction step.
                if (fragment != null) {
                    remove(fragment)
                    notifyRemove(fragment)
                }
            }
            // Only the visible stack needs its root shown; other stacks stay hidden.
            if (id == currentId) {
                show(getCurrentFragment()!!)
                notifyShow(getCurrentFragment()!!)
            }
            commitNow()
        }
    }

    fun popAll() {
        popAll(currentId)
    }

    fun push(
            containerId: Int,
            fragment: Fragment,
            tag: String,
            enterAnim: Int = 0,
            exitAnim: Int = 0,
            popEnterAnim: Int = 0,
            popExitAnim: Int = 0,
            hideCurrentFragment: Boolean = true
    ) {
        // The current stack must already have a fragment, as created by show, or the !! below
        // throws. The new tag is recorded before the transaction commits.
        val currentFragment = getCurrentFragment()
        val fragmentTag = getFragmentTag(tag, currentId)
        stack[currentId]!!.add(fragmentTag)
        addStackFragment(
                containerId,
                fragment,
                currentFragment!!,
                fragmentTag,
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim,
                hideCurrentFragment
        )
    }

    fun push(
            containerId: Int,
            fragment: Fragment,
            tag: String,
            sharedElements: Map<String, View>
    ) {
        val currentFragment = getCurrentFragment()
        val fragmentTag = getFragmentTag(tag, currentId)
        stack[currentId]!!.add(fragmentTag)

        fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            add(containerId, fragment, fragmentTag)
            // Unlike the other push, the current fragment is always hidden here, and no custom
            // animations are set.
            hide(currentFragment!!)
            sharedElements.keys.forEach {
                val view = sharedElements[it]!!
                addSharedElement(view, it)
            }
            notifyHide(currentFragment)
            commitNow()
            notifyShow(fragment)
        }
    }

    /**
     * Replaces current fragment view with a Fragment corresponding to the parameter [id] if the Fragment
     * is currently attached. If the Fragment has not been added yet then it will be instantiated and attached
     * to the container.
     */
    fun show(id: Int, containerId: Int, intent: Intent?) {
        // Root of the current stack; null means nothing has been added yet.
        val fragment = findFragment(getTopFragmentTag(currentId))
        val stack = getCurrentBackstackSize()
        val oldFragment = getCurrentFragment()
        if (fragment == null) {
            // this is a first fragment setup. Add it without animations.
            addFragment(containerId, id, intent)
        } else {
            if (currentId == id) {
                // user tried to show a Fragment that is already shown. None of the below logic is needed.
                return
            }
            if (findFragment(getTopFragmentTag(id)) == null) {
                // if Fragment has not been added yet then add it right away. It will be shown on top of
                // old fragment automatically.
                addFragment(containerId, id, intent)
            } else {
                val transaction = fragmentManager.beginTransaction()
                transaction.setReorderingAllowed(true)

                // Switched before getCurrentFragment below, so the target stack's top fragment is
                // shown, which is not necessarily its root.
                currentId = id
                with(transaction) {
                    hide(oldFragment!!)
                    if (replaceShowAnim != 0 && replaceHideAnim != 0) {
                        setCustomAnimations(replaceShowAnim, replaceHideAnim)
                    }
                }
                notifyHide(oldFragment!!)
                val newFragment = getCurrentFragment()!!
                transaction.show(newFragment)
                transaction.commitNow()
                notifyShow(newFragment)
            }
        }
    }

    /**
     * Adds a new Fragment view on top of the currently shown fragment with
     * animations, optionally hiding the current one.
     */
    private fun addStackFragment(
            containerId: Int,
            newFragment: Fragment,
            oldFragment: Fragment,
            tag: String,
            enterAnim: Int,
            exitAnim: Int,
            popEnterAnim: Int,
            popExitAnim: Int,
            hideCurrentFragment: Boolean
    ) {
        with(fragmentManager.beginTransaction()) {
            setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            setReorderingAllowed(true)
            add(containerId, newFragment, tag)
            if (hideCurrentFragment) {
                hide(oldFragment)
            }
            commitNow()
        }
        if (hideCurrentFragment) {
            notifyHide(oldFragment)
        }
        notifyShow(newFragment)
    }

    /**
     * Create Fragment Instance and add it to stack, show the newly created fragment immediately
     */
    private fun addFragment(containerId: Int, fragmentId: Int, intent: Intent?) {
        // Needs a no-argument constructor, and the id must have been registered through
        // setupFragment.
        val newFragment = fragments[fragmentId]!!.newInstance() as Fragment
        val topFragmentTag = getTopFragmentTag(fragmentId)
        val arguments = Bundle()
        // Appended, so for a fresh stack the root lands at index 0.
        stack[fragmentId]!!.add(topFragmentTag)
        // The intent's extras become the fragment arguments; with no intent the arguments are an
        // empty Bundle.
        intent?.extras?.let { arguments.putAll(it) }
        newFragment.arguments = arguments
        with(fragmentManager.beginTransaction()) {
            setReorderingAllowed(true)
            add(containerId, newFragment, topFragmentTag)
            // Read before currentId changes, so this is the top of the previously shown stack,
            // which gets hidden.
            val oldFragment = getCurrentFragment()
            oldFragment?.let { hide(it) }
            currentId = fragmentId
            commitNow()
            oldFragment?.let { notifyHide(it) }
            notifyShow(newFragment)
        }
    }

    private fun notifyRemove(fragment: Fragment) {
        listeners.forEach {
            it.onFragmentRemoved(fragment)
        }
    }

    private fun notifyHide(fragment: Fragment) {
        listeners.forEach {
            it.onFragmentHidden(fragment)
        }
    }

    private fun notifyShow(fragment: Fragment) {
        listeners.forEach {
            it.onFragmentShown(fragment)
        }
    }

    /**
     * Suffixing the stack id keeps equal tags apart across stacks.
     */
    private fun getFragmentTag(tag: String, id: Int) = "$tag$id"

    /**
     * Root tag: a class HomeFragment registered under id 2 gives "HomeFragment2".
     */
    private fun getTopFragmentTag(id: Int) = fragments[id]!!.simpleName + id

    private fun findFragment(tag: String): Fragment? {
        return fragmentManager.findFragmentByTag(tag)
    }

    /**
     * Callbacks fired by the stack operations; a listener added twice is called twice.
     */
    interface OnStackEventListener {
        fun onFragmentRemoved(fragment: Fragment)

        fun onFragmentHidden(fragment: Fragment)

        fun onFragmentShown(fragment: Fragment)
    }
}
