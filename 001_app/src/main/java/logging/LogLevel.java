/*
 * Five log severities declared from VERBOSE to ERROR, plus a cached Kotlin entries list.
 */
package logging;

/**
 * Log severity levels.
 */
public enum LogLevel {
   VERBOSE(),
   DEBUG(),
   INFO(),
   WARNING(),
   ERROR();

   private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
