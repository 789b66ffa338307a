/*
 * Converts Tracking to and from a JSON object. environmentId, aggregationLevelId and pageTitle
 * must be present and non-null; the other four fields may be absent. fromJson gathers values into
 * nullable locals in one pass, then builds Tracking and throws if a required local is still null.
 * The nested atiCustomVars object is passed to whichever ATICustomVars adapter Moshi supplies.
 * toJson writes all seven names in a fixed order.
 */
package de.dradefen.dalletec.api.model.ard.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackingJsonAdapter(moshi: Moshi) : JsonAdapter<Tracking>() {
    /**
     * Index order must match the numbered when-branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("environmentId", "aggregationLevelId", "chapter2", "chapter3", "pageTitle", "searchText", "atiCustomVars")
    /**
     * A primitive int adapter, shared by both required Int fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "environmentId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "chapter2")
    /**
     * Same String type as the nullable adapter, but typed non-null; any null it returns for
     * pageTitle triggers unexpectedNull in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pageTitle")
    /**
     * An absent atiCustomVars key simply leaves that field null.
     */
    private val nullableATICustomVarsAdapter: JsonAdapter<ATICustomVars?> =
        moshi.adapter(ATICustomVars::class.java, emptySet(), "atiCustomVars")

    override fun toString(): String = StringBuilder(30)
        .append("GeneratedJsonAdapter(").append("Tracking").append(')').toString()

    /**
     * Required fields start as nullable locals so that a key never seen can be told apart from one
     * that was read.
     */
    override fun fromJson(reader: JsonReader): Tracking {
        var environmentId: Int? = null
        var aggregationLevelId: Int? = null
        var chapter2: String? = null
        var chapter3: String? = null
        var pageTitle: String? = null
        var searchText: String? = null
        var atiCustomVars: ATICustomVars? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required field fails right away, naming the field and the
                // reader path.
                0 -> environmentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environmentId", "environmentId", reader)
                1 -> aggregationLevelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aggregationLevelId", "aggregationLevelId", reader)
                2 -> chapter2 = nullableStringAdapter.fromJson(reader)
                3 -> chapter3 = nullableStringAdapter.fromJson(reader)
                4 -> pageTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageTitle", "pageTitle", reader)
                5 -> searchText = nullableStringAdapter.fromJson(reader)
                6 -> atiCustomVars = nullableATICustomVarsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required checks run only after the whole object is consumed. Example: {"environmentId":
        // 1, "pageTitle": "Start"} reads without error, but aggregationLevelId is still null at
        // construction, so missingProperty is thrown.
        reader.endObject()
        return Tracking(
                environmentId = environmentId ?: throw Util.missingProperty("environmentId", "environmentId", reader),
                aggregationLevelId = aggregationLevelId ?: throw Util.missingProperty("aggregationLevelId", "aggregationLevelId", reader),
                chapter2 = chapter2,
                chapter3 = chapter3,
                pageTitle = pageTitle ?: throw Util.missingProperty("pageTitle", "pageTitle", reader),
                searchText = searchText,
                atiCustomVars = atiCustomVars
        )
    }

    /**
     * Required fields are written straight from non-null properties, so this side needs no
     * presence checks; a null Tracking is rejected unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Tracking?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("environmentId")
        intAdapter.toJson(writer, value.environmentId)
        writer.name("aggregationLevelId")
        intAdapter.toJson(writer, value.aggregationLevelId)
        writer.name("chapter2")
        nullableStringAdapter.toJson(writer, value.chapter2)
        writer.name("chapter3")
        nullableStringAdapter.toJson(writer, value.chapter3)
        writer.name("pageTitle")
        stringAdapter.toJson(writer, value.pageTitle)
        writer.name("searchText")
        nullableStringAdapter.toJson(writer, value.searchText)
        writer.name("atiCustomVars")
        nullableATICustomVarsAdapter.toJson(writer, value.atiCustomVars)
        writer.endObject()
    }
}
