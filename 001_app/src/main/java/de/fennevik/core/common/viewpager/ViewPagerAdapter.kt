/*
 * Backs a pager with fragments and titles, kept in two parallel lists in the order addFragment
 * received them and indexed by position. The pager reads count, titles and items from those lists.
 * enableSaveState can switch off saving fragment state.
 */
package de.fennevik.core.common.viewpager

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(private val fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()
    private var saveStateEnabled = true

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun clear() {
        fragments.clear()
        titles.clear()

        fm.beginTransaction().run {
            // Removes every fragment the manager holds, not only the ones this adapter added, and
            // commits at once so the pager then finds none.
            fm.fragments.forEach { remove(it) }
            commitNowAllowingStateLoss()
        }

        notifyDataSetChanged()
    }

    fun enableSaveState(enable: Boolean) {
        saveStateEnabled = enable
    }

    /**
     * return the title of the fragment at the given position
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount() = fragments.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            // Keeps the list pointing at the instance the superclass actually attached, which may
            // differ from the one first added.
            fragments[position] = fragment
        }
        return fragment
    }

    override fun saveState(): Parcelable? = if (saveStateEnabled) {
        super.saveState()
    } else {
        null
    }
}
