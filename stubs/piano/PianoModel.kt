/*
 * Stand-in for the model classes of the Piano analytics SDK (io.piano.android.analytics.model), which no
 * registry serves: an event with its properties, a property name, a user, persistent custom properties,
 * and the JSON request body that the app's EventsRequestJsonAdapter writes. Only the members the app's
 * PianoTracker calls. The sending is in PianoAnalytics.kt beside this file.
 */
package io.piano.android.analytics.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonQualifier

data class PropertyName(val key: String)

/** A value of type String, Boolean, Int, Long, Double or Date. */
class Property(val name: PropertyName, val value: Any)

class Event(val name: String, val properties: List<Property>) {
    class Builder(private val name: String) {
        private val properties = mutableListOf<Property>()

        fun properties(vararg props: Property) = apply { properties += props }

        fun build() = Event(name, properties.toList())
    }
}

data class User(val id: String, val category: String?)

/** Properties added to every following event; persistent ones stay until removed. */
class CustomProperty(val properties: List<Property>, val persistent: Boolean)

/** Marks a list of strings that are written as raw JSON values. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Raw

/** Moshi writes it with the generated EventsRequestJsonAdapter, which it finds by name. */
@JsonClass(generateAdapter = true)
data class EventsRequest(@Raw val events: List<String>?)
