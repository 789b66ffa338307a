package app.injection

import javax.inject.Qualifier

/** Qualifies the default (settings) preferences and the settings repository built on them. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Settings
