/*
 * Base activity that injects itself through Dagger, gives child fragments an injector and builds
 * ViewModels from the injected factory. It also records the last theme passed to setTheme so
 * getThemeResId can report it. Subclasses get empty hooks for adding fragments.
 */
package de.fennevik.core.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import de.fennevik.core.common.injection.ViewModelFactory
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var viewModelFactory: ViewModelFactory

    private var themeResId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are already set when
        // fragments restored during it ask for them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun setTheme(resid: Int) {
        super.setTheme(resid)
        // Stays 0 until setTheme is first called; after that it holds the most recent resource id.
        themeResId = resid
    }

    final override fun getThemeResId(): Int {
        return themeResId
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        return supportFragmentInjector
    }

    fun <T : ViewModel> getViewModel(viewModelClass: Class<T>): T {
        // ViewModels are scoped to this activity, so repeated calls with the same class return the
        // same instance.
        return ViewModelProviders.of(this, viewModelFactory)[viewModelClass]
    }

    /**
     * Hook for subclasses to add a fragment; does nothing by default.
     */
    open fun addFragment(fragment: Fragment, tag: String) {
    }

    /**
     * Also a no-op by default; subclasses override it to add a fragment with shared-element
     * transitions.
     */
    open fun addFragmentWithSharedElements(fragment: Fragment, tag: String, sharedElements: Map<String, View>) {
    }
}
