/*
 * Singleton Gson type token for a LinkedHashMap of String keys to String values.
 */
package de.dradefen.dalletec.data.database.converters

import com.google.gson.reflect.TypeToken

object StringMapTypeToken : TypeToken<LinkedHashMap<String, String>>()
