/*
 * Converts TrackingPiano to and from a JSON object, key by key. fromJson walks the object once,
 * matches each key against a fixed name table by index, reads each value with one of two shared
 * adapters, and builds the object only after the closing brace. toJson writes every key in the
 * same fixed order. Both directions depend on the name table, the when branches and the writes
 * agreeing on key names and positions, so a new field needs an entry in each.
 */
package de.dradefen.dalletec.api.model.ard.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only at construction, to obtain the two value adapters. After that,
 * fromJson and toJson keep all their working state in locals.
 */
class TrackingPianoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingPiano>() {

    /**
     * selectName returns the position of a matched key in this list, so the order here defines the
     * numbers 0 to 24 in fromJson. For example, "teaser_recommended" is index 13, and "widget_typ"
     * and "widget_type" are separate entries at 16 and 17. Inserting a name shifts every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("site", "page_id", "page_title", "page_chapter1", "page_chapter2", "page_institution", "page_institution_id", "page_publisher", "page_publisher_id", "page_show",
            "page_show_id", "page_content_title", "page_content_id", "teaser_recommended", "widget_id", "widget_title", "widget_typ", "widget_type", "widget_section",
            "teaser_title", "teaser_id", "teaser_content_type", "teaser_institution", "teaser_institution_id", "teaser_region")

    /**
     * One String adapter serves all 24 string fields, and "site" only labels the lookup. Moshi's
     * built-in String adapter is null-safe, so a JSON null reads as null and a null property
     * writes as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "site")

    /**
     * javaObjectType requests the boxed Boolean, whose adapter accepts JSON null, rather than the
     * primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "teaserRecommended")

    /**
     * The capacity of 35 equals the result's length (21 + 13 + 1 characters), so the builder never
     * has to grow.
     */
    override fun toString(): String {
        return StringBuilder(35)
                .append("GeneratedJsonAdapter(")
                .append("TrackingPiano")
                .append(')')
                .toString()
    }

    /**
     * Expects the reader at the start of an object and leaves it just past the matching end. Every
     * key is optional: a key that never appears leaves its local at null. If a key appears twice,
     * the later value wins because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): TrackingPiano {
        // beginObject throws when the next token is not an object, for example a JSON array or
        // string.
        reader.beginObject()

        // Keys can arrive in any order, so these locals collect the values until the whole object
        // has been read.
        var site: String? = null
        var pageId: String? = null
        var pageTitle: String? = null
        var pageChapter1: String? = null
        var pageChapter2: String? = null
        var pageInstitution: String? = null
        var pageInstitutionId: String? = null
        var pagePublisher: String? = null
        var pagePublisherId: String? = null
        var pageShow: String? = null
        var pageShowId: String? = null
        var pageContentTitle: String? = null
        var pageContentId: String? = null
        var teaserRecommended: Boolean? = null
        var widgetId: String? = null
        var widgetTitle: String? = null
        var widgetTyp: String? = null
        var widgetType: String? = null
        var widgetSection: String? = null
        var teaserTitle: String? = null
        var teaserId: String? = null
        var teaserContentType: String? = null
        var teaserInstitution: String? = null
        var teaserInstitutionId: String? = null
        var teaserRegion: String? = null

        while (reader.hasNext()) {
            // Maps each recognised key to its index in options; for example, "page_show" gives 9
            // and assigns pageShow.
            when (reader.selectName(options)) {

                0 -> site = nullableStringAdapter.fromJson(reader)
                1 -> pageId = nullableStringAdapter.fromJson(reader)
                2 -> pageTitle = nullableStringAdapter.fromJson(reader)
                3 -> pageChapter1 = nullableStringAdapter.fromJson(reader)
                4 -> pageChapter2 = nullableStringAdapter.fromJson(reader)
                5 -> pageInstitution = nullableStringAdapter.fromJson(reader)
                6 -> pageInstitutionId = nullableStringAdapter.fromJson(reader)
                7 -> pagePublisher = nullableStringAdapter.fromJson(reader)
                8 -> pagePublisherId = nullableStringAdapter.fromJson(reader)

                9 -> pageShow = nullableStringAdapter.fromJson(reader)

                10 -> pageShowId = nullableStringAdapter.fromJson(reader)

                11 -> pageContentTitle = nullableStringAdapter.fromJson(reader)

                12 -> pageContentId = nullableStringAdapter.fromJson(reader)

                // This is the only key read through the Boolean adapter rather than the String
                // adapter.
                13 -> teaserRecommended = nullableBooleanAdapter.fromJson(reader)

                14 -> widgetId = nullableStringAdapter.fromJson(reader)

                15 -> widgetTitle = nullableStringAdapter.fromJson(reader)

                16 -> widgetTyp = nullableStringAdapter.fromJson(reader)

                17 -> widgetType = nullableStringAdapter.fromJson(reader)
                18 -> widgetSection = nullableStringAdapter.fromJson(reader)

                19 -> teaserTitle = nullableStringAdapter.fromJson(reader)

                20 -> teaserId = nullableStringAdapter.fromJson(reader)

                21 -> teaserContentType = nullableStringAdapter.fromJson(reader)

                22 -> teaserInstitution = nullableStringAdapter.fromJson(reader)

                23 -> teaserInstitutionId = nullableStringAdapter.fromJson(reader)

                24 -> teaserRegion = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName has to run
                    // first. skipValue then discards the value, including nested objects or
                    // arrays, so unknown keys never fail the read and are not kept for a later
                    // toJson.
                    reader.skipValue()
                }
            }
        }
        // The loop exits only when hasNext reports no more names in this object, and endObject
        // then consumes the closing brace.
        reader.endObject()

        // Named arguments tie each local to its constructor parameter, so the order here does not
        // have to match the Parcel order in TrackingPiano.
        return TrackingPiano(

                site = site,
                pageId = pageId,
                pageTitle = pageTitle,
                pageChapter1 = pageChapter1,
                pageChapter2 = pageChapter2,
                pageInstitution = pageInstitution,
                pageInstitutionId = pageInstitutionId,
                pagePublisher = pagePublisher,
                pagePublisherId = pagePublisherId,
                pageShow = pageShow,
                pageShowId = pageShowId,
                pageContentTitle = pageContentTitle,
                pageContentId = pageContentId,
                teaserRecommended = teaserRecommended,
                widgetId = widgetId,
                widgetTitle = widgetTitle,
                widgetTyp = widgetTyp,
                widgetType = widgetType,
                widgetSection = widgetSection,
                teaserTitle = teaserTitle,
                teaserId = teaserId,
                teaserContentType = teaserContentType,
                teaserInstitution = teaserInstitution,
                teaserInstitutionId = teaserInstitutionId,
                teaserRegion = teaserRegion
        )
    }

    /**
     * Writes all 25 keys in the options order, each name followed by its value.
     */
    override fun toJson(writer: JsonWriter, value_: TrackingPiano?) {
        // A null TrackingPiano is rejected instead of being written as JSON null. Wrapping the
        // adapter with nullSafe() handles that case before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("site")
        nullableStringAdapter.toJson(writer, value_.site)
        writer.name("page_id")
        nullableStringAdapter.toJson(writer, value_.pageId)
        writer.name("page_title")
        nullableStringAdapter.toJson(writer, value_.pageTitle)
        writer.name("page_chapter1")
        nullableStringAdapter.toJson(writer, value_.pageChapter1)
        writer.name("page_chapter2")
        nullableStringAdapter.toJson(writer, value_.pageChapter2)
        writer.name("page_institution")
        nullableStringAdapter.toJson(writer, value_.pageInstitution)
        writer.name("page_institution_id")
        nullableStringAdapter.toJson(writer, value_.pageInstitutionId)
        writer.name("page_publisher")
        nullableStringAdapter.toJson(writer, value_.pagePublisher)
        writer.name("page_publisher_id")
        nullableStringAdapter.toJson(writer, value_.pagePublisherId)
        writer.name("page_show")
        nullableStringAdapter.toJson(writer, value_.pageShow)
        writer.name("page_show_id")
        nullableStringAdapter.toJson(writer, value_.pageShowId)
        writer.name("page_content_title")
        nullableStringAdapter.toJson(writer, value_.pageContentTitle)
        writer.name("page_content_id")
        nullableStringAdapter.toJson(writer, value_.pageContentId)
        // Uses the Boolean adapter, matching index 13 in fromJson. Whether null properties appear
        // as null or are left out is decided by the writer's serializeNulls setting.
        writer.name("teaser_recommended")
        nullableBooleanAdapter.toJson(writer, value_.teaserRecommended)
        writer.name("widget_id")
        nullableStringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_title")
        nullableStringAdapter.toJson(writer, value_.widgetTitle)
        writer.name("widget_typ")
        nullableStringAdapter.toJson(writer, value_.widgetTyp)
        writer.name("widget_type")
        nullableStringAdapter.toJson(writer, value_.widgetType)
        writer.name("widget_section")
        nullableStringAdapter.toJson(writer, value_.widgetSection)
        writer.name("teaser_title")
        nullableStringAdapter.toJson(writer, value_.teaserTitle)
        writer.name("teaser_id")
        nullableStringAdapter.toJson(writer, value_.teaserId)
        writer.name("teaser_content_type")
        nullableStringAdapter.toJson(writer, value_.teaserContentType)
        writer.name("teaser_institution")
        nullableStringAdapter.toJson(writer, value_.teaserInstitution)
        writer.name("teaser_institution_id")
        nullableStringAdapter.toJson(writer, value_.teaserInstitutionId)
        writer.name("teaser_region")
        nullableStringAdapter.toJson(writer, value_.teaserRegion)
        // Closes the object. A TrackingPiano read from JSON and written back keeps every known key
        // but none of the skipped unknown ones.
        writer.endObject()
    }
}
