/*
 * Turns nullable strings, booleans and numbers into kotlinx JSON primitives, where null becomes
 * JsonNull.
 */
package app.json

import kotlinx.serialization.json.JsonPrimitive

fun String?.toJsonPrimitive(): JsonPrimitive = JsonPrimitive(this)

fun Boolean?.toJsonPrimitive(): JsonPrimitive = JsonPrimitive(this)

fun Number?.toJsonPrimitive(): JsonPrimitive = JsonPrimitive(this)
