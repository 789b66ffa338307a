package zendenia

import app.player.BasePageFragment

/** Base of the Zendenia screens (live and video): a page whose back press the screen may consume. */
abstract class ZendeniaBaseFragment : BasePageFragment() {

    /** True when the screen consumed the back press. */
    open fun handleBackPress(): Boolean = false
}
