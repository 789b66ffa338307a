package base

import android.app.Application

/** Base of the app's Application class (the base that DalleTecApp's Hilt class extends). */
abstract class BaseApplication : Application()
