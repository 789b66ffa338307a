package de.dradefen.dalletec

import org.junit.runner.Description
import org.junit.runner.Result
import org.junit.runner.notification.RunListener
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Gives the test JVM the default uncaught-exception handler that an Android process has, so that Crashlytics' handler,
 * which the app installs and which exits the process when no default handler is set, hands an uncaught error on to it.
 * On a phone such an error ends the app: here it prints its trace and fails the run. An error that the test's own
 * thread throws fails that test; one that reaches this handler (a background thread's, or a coroutine's that nothing
 * handles) is reported when the test that was running ends, as a failure of the run.
 */
class DefaultUncaughtHandler : RunListener() {
    private val errors = ConcurrentLinkedQueue<Throwable>()

    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("uncaught in ${thread.name}:")
            error.printStackTrace()
            errors.add(error)
        }
    }

    override fun testFinished(description: Description) = failOnUncaught("during $description")

    override fun testRunFinished(result: Result?) = failOnUncaught("after the last test")

    private fun failOnUncaught(where: String) {
        val first = errors.poll() ?: return
        val error = Exception("uncaught error $where", first)
        generateSequence { errors.poll() }.forEach(error::addSuppressed)
        throw error
    }
}
