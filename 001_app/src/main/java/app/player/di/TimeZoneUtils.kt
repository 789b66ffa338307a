package app.player.di

import java.time.DateTimeException
import java.time.ZoneId
import kotlinx.datetime.DateTimeArithmeticException

private fun ZoneId.hasFixedOffset(): Boolean {
  @Suppress("SwallowedException")
  return try {
    rules.isFixedOffset
  } catch (error: ArrayIndexOutOfBoundsException) {
    // Rules that fail to load count as not fixed.
    false
  }
}

public val java.time.ZoneId.isFixedOffset: Boolean
  get() = hasFixedOffset()

/**
 * Converts through java.time and rethrows its DateTimeException, such as a result outside the
 * LocalDateTime range, as DateTimeArithmeticException.
 */
public fun Instant.toLocalDateTime(timeZone: TimeZone): LocalDateTime {
  try {
    return LocalDateTime(java.time.LocalDateTime.ofInstant(toJavaInstant(), timeZone.zoneId))
  } catch (e: DateTimeException) {
    throw DateTimeArithmeticException(e)
  }
}
