package app.ui.base

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities (the base that MainActivity's Hilt class extends). */
abstract class BaseActivity : AppCompatActivity()
