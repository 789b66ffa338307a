/*
 * Declares a Dagger scope annotation, kept at runtime, for bindings that live as long as their
 * component.
 */
package de.dradefen.dalletec.injection.scopes

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class FragmentScope
