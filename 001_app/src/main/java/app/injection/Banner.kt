package app.injection

import javax.inject.Qualifier

/** Qualifies the private "banner" preferences file. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Banner
