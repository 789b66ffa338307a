/*
 * Base for background tasks: subclasses put their work in execute, and run catches any Exception
 * from it and logs the full stack trace, so the task ends quietly instead of failing its thread.
 */
package de.daltalix.lib;

import java.io.PrintWriter;
import java.io.StringWriter;

abstract class SafeRunnable implements Runnable {
    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {

			DaltaLixLog.error("An unexpected Exception has been thrown. Please report the following stacktrace to Example Analytics.\n");
			DaltaLixLog.error("Example Analytics library version 2.1.0(481)\n");

            // If writing the trace into the log fails, it is printed directly instead, but only in
            // debug mode.
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.close();
                DaltaLixLog.error(sw.toString());
            } catch (Exception ignore) {
                if (IOLSession.isDebugModeEnabled()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public abstract void execute();
}
