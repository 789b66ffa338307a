package app.base

import androidx.fragment.app.Fragment

/** Root of the app's fragments (BaseFragment adds the view lookups). */
abstract class CoreFragment : Fragment()
