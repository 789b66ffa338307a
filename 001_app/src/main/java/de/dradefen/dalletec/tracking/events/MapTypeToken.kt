package de.dradefen.dalletec.tracking.events

import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

// Gson type token for a map of string keys to string values

internal class MapTypeToken : TypeToken<LinkedHashMap<String, String>>()
