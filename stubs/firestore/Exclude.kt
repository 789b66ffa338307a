/*
 * Stand-in for com.google.firebase.firestore.Exclude (firebase-firestore is served by no registry here):
 * the marker that keeps a getter out of the fields a Firestore document is written with.
 */
package com.google.firebase.firestore

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FIELD)
annotation class Exclude
