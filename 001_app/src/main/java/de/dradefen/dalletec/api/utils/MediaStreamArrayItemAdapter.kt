/*
 * A Moshi adapter that turns a JSON object into a MediaStreamArrayItem by reading only its
 * "_stream" field and skipping every other field. That field may hold an array or a single value,
 * and each value goes through Moshi's String adapter. Only reading is handled here, because toJson
 * throws.
 */
package de.dradefen.dalletec.api.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

import de.dradefen.dalletec.api.model.ard.widget.player.MediaStreamArrayItem

class MediaStreamArrayItemAdapter(
        private val moshi: Moshi
) : JsonAdapter<MediaStreamArrayItem>() {

    /**
     * Reads "_stream" either as an array of URLs or as a single URL.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): MediaStreamArrayItem? {
        // Starts from a default item, so an object without "_stream", or with a single value that
        // converts to null, still gives back a non-null item.
        var item = MediaStreamArrayItem()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "_stream" -> {
                    if (reader.peek() === JsonReader.Token.BEGIN_ARRAY) {
                        reader.beginArray()
                        val stream = mutableListOf<String>()
                        // readJsonValue consumes one whole element before the next peek, and
                        // elements that convert to null are dropped, so ["a", null] gives a
                        // one-URL list.
                        while (reader.peek() !== JsonReader.Token.END_ARRAY) {
                            moshi.adapter(String::class.java).fromJsonValue(reader.readJsonValue())?.also { url ->
                                stream.add(url)
                            }
                        }
                        reader.endArray()
                        // If "_stream" appears twice, the later occurrence replaces the earlier
                        // item.
                        item = MediaStreamArrayItem(stream)
                    } else {
                        // A single value becomes a one-element list; a null result leaves the item
                        // as it was.
                        moshi.adapter(String::class.java).fromJsonValue(reader.readJsonValue())?.also { url ->
                            item = MediaStreamArrayItem(listOf(url))
                        }
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return item
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: MediaStreamArrayItem?) {
        throw UnsupportedOperationException()
    }
}
