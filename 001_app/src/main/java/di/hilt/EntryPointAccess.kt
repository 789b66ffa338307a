/*
 * Static, Java-callable helpers that return a Hilt entry point from either the application
 * component or a fragment's component.
 */
package di.hilt

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

object EntryPointAccess {
    @JvmStatic
    fun getFromApplication(context: Context, entryPoint: Class<*>): Any {
        // Uses applicationContext, so an activity or service context also resolves to the
        // Application.
        val component = Contexts.getApplication(context.applicationContext)
        return EntryPoints.get(component, entryPoint)
    }

    @JvmStatic
    fun getFromFragment(fragment: Fragment, entryPoint: Class<*>): Any =
        EntryPoints.get(fragment, entryPoint)
}
