package de.dradefen.dalletec

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default uncaught-exception handler that an Android process has (it prints the error), so that
 * Crashlytics' handler, which the app installs and which exits the process when no default handler is set, hands a
 * background thread's error on to it.
 */
class DefaultUncaughtHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("uncaught in ${thread.name}: $error") }
    }
}
