/*
 * Adds time zone helpers: a fixed-offset check on ZoneId that treats rule-loading failures as not
 * fixed, and a conversion from a kotlinx Instant to a LocalDateTime done through java.time.
 */
package app.player.di

import java.time.DateTimeException
import java.time.ZoneId
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinLocalDateTime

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

public fun Instant.toLocalDateTime(timeZone: TimeZone): LocalDateTime {
  try {
    return java.time.LocalDateTime.ofInstant(toJavaInstant(), timeZone.toJavaZoneId()).toKotlinLocalDateTime()
  } catch (e: DateTimeException) {
    // Rewraps java.time failures, such as an instant outside LocalDateTime's year range, in the
    // kotlinx exception type.
    throw DateTimeArithmeticException(e)
  }
}
