package app.player.di

import app.time.TextParser

/** Wraps this clock source in a [ClockSourceWrapper]. */
fun ClockSource.asWrapper(): ClockSourceWrapper =
  ClockSourceWrapper(this)

/** Returns the parser of the default [ClockSource]. */
fun defaultClock(): TextParser =
  ClockSource.Default.parser()
