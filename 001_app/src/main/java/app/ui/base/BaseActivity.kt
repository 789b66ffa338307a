package app.ui.base

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities (the base that MainActivity's Hilt class extends). */
abstract class BaseActivity : AppCompatActivity() {
    /** The theme applied last, from which res.StatusBarTheme reads the status bar colours. */
    var themeColor = 0
        private set

    override fun setTheme(resid: Int) {
        super.setTheme(resid)
        themeColor = resid
    }
}
