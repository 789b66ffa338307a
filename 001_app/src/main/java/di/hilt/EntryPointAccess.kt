package di.hilt

import android.content.Context
import androidx.fragment.app.Fragment
import k3.a_2

object EntryPointAccess {
    @JvmStatic
    fun getFromApplication(context: Context, entryPoint: Class<*>): Any {
        // The lookup always goes through the application context, whatever context is passed in.
        val component = a_2.a(context.applicationContext)
        return g3.a_2.a(component, entryPoint)
    }

    @JvmStatic
    fun getFromFragment(fragment: Fragment, entryPoint: Class<*>): Any =
        g3.a_2.a(fragment, entryPoint)
}
