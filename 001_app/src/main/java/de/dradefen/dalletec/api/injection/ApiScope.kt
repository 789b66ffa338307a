/*
 * Defines a javax.inject scope annotation, kept at runtime, for marking bindings that share one
 * lifetime.
 */
package de.dradefen.dalletec.api.injection

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiScope
