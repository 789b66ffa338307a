package de.dradefen.dalletec.api.model.ard.tracking

import Ma.h0_2
import c3.h
import c3.k_2
import c3.p_2
import c3.s_2

class TrackingPianoJsonAdapter(moshi: s_2) : h<TrackingPiano>() {

    /**
     * Position in this list is the index the when in b matches on: "site" is 0 and "teaser_region"
     * is 24. Inserting a name shifts every later index. "widget_typ" and "widget_type" are
     * separate entries that feed separate fields.
     */
    private val options: k_2.a_2 = k_2.a_2.a("site", "page_id", "page_title", "page_chapter1", "page_chapter2", "page_institution", "page_institution_id", "page_publisher", "page_publisher_id", "page_show",
            "page_show_id", "page_content_title", "page_content_id", "teaser_recommended", "widget_id", "widget_title", "widget_typ", "widget_type", "widget_section",
            "teaser_title", "teaser_id", "teaser_content_type", "teaser_institution", "teaser_institution_id", "teaser_region")

    /**
     * One String adapter serves all 24 string fields.
     */
    private val nullableStringAdapter: h<String?> = moshi.f(String::class.java, h0_2.f(), "site")

    /**
     * javaObjectType gives the boxed java.lang.Boolean rather than the primitive boolean, so the
     * value can be null.
     */
    private val nullableBooleanAdapter: h<Boolean?> = moshi.f(Boolean::class.javaObjectType, h0_2.f(), "teaserRecommended")

    override fun toString(): String {
        // 35 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 13 for
        // "TrackingPiano" and 1 for ")".
        return StringBuilder(35)
                .append("GeneratedJsonAdapter(")
                .append("TrackingPiano")
                .append(')')
                .toString()
    }

    override fun b(reader: k_2): TrackingPiano {
        reader.h()

        // Every local starts as null, so a key missing from the input leaves that field null in
        // the result. No key is required.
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

        // A key that appears twice is assigned twice, so its later value wins.
        while (reader.t()) {
            when (reader.L0(options)) {

                0 -> site = nullableStringAdapter.b(reader)
                1 -> pageId = nullableStringAdapter.b(reader)
                2 -> pageTitle = nullableStringAdapter.b(reader)
                3 -> pageChapter1 = nullableStringAdapter.b(reader)
                4 -> pageChapter2 = nullableStringAdapter.b(reader)
                5 -> pageInstitution = nullableStringAdapter.b(reader)
                6 -> pageInstitutionId = nullableStringAdapter.b(reader)
                7 -> pagePublisher = nullableStringAdapter.b(reader)
                8 -> pagePublisherId = nullableStringAdapter.b(reader)

                9 -> pageShow = nullableStringAdapter.b(reader)

                10 -> pageShowId = nullableStringAdapter.b(reader)

                11 -> pageContentTitle = nullableStringAdapter.b(reader)

                12 -> pageContentId = nullableStringAdapter.b(reader)

                // This is the only branch that uses the Boolean adapter. Every other index reads a
                // String.
                13 -> teaserRecommended = nullableBooleanAdapter.b(reader)

                14 -> widgetId = nullableStringAdapter.b(reader)

                15 -> widgetTitle = nullableStringAdapter.b(reader)

                16 -> widgetTyp = nullableStringAdapter.b(reader)

                17 -> widgetType = nullableStringAdapter.b(reader)
                18 -> widgetSection = nullableStringAdapter.b(reader)

                19 -> teaserTitle = nullableStringAdapter.b(reader)

                20 -> teaserId = nullableStringAdapter.b(reader)

                21 -> teaserContentType = nullableStringAdapter.b(reader)

                22 -> teaserInstitution = nullableStringAdapter.b(reader)

                23 -> teaserInstitutionId = nullableStringAdapter.b(reader)

                24 -> teaserRegion = nullableStringAdapter.b(reader)

                -1 -> {
                    // Unknown name: skip it and its value
                    reader.P0()
                    reader.Q0()
                }
            }
        }
        reader.n()

        // Named arguments tie each local to its parameter, so the order here need not follow the
        // constructor.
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
     * A null instance is rejected with an exception instead of being written, and the message
     * points to .nullSafe().
     */
    override fun j(writer: p_2, value_: TrackingPiano?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the 25 key names is passed to the writer whatever the field value is, in the
        // same order as options. Each key string must match its options entry for the output to
        // read back into the same field.
        writer.m()
        writer.I("site")
        nullableStringAdapter.j(writer, value_.site)
        writer.I("page_id")
        nullableStringAdapter.j(writer, value_.pageId)
        writer.I("page_title")
        nullableStringAdapter.j(writer, value_.pageTitle)
        writer.I("page_chapter1")
        nullableStringAdapter.j(writer, value_.pageChapter1)
        writer.I("page_chapter2")
        nullableStringAdapter.j(writer, value_.pageChapter2)
        writer.I("page_institution")
        nullableStringAdapter.j(writer, value_.pageInstitution)
        writer.I("page_institution_id")
        nullableStringAdapter.j(writer, value_.pageInstitutionId)
        writer.I("page_publisher")
        nullableStringAdapter.j(writer, value_.pagePublisher)
        writer.I("page_publisher_id")
        nullableStringAdapter.j(writer, value_.pagePublisherId)
        writer.I("page_show")
        nullableStringAdapter.j(writer, value_.pageShow)
        writer.I("page_show_id")
        nullableStringAdapter.j(writer, value_.pageShowId)
        writer.I("page_content_title")
        nullableStringAdapter.j(writer, value_.pageContentTitle)
        writer.I("page_content_id")
        nullableStringAdapter.j(writer, value_.pageContentId)
        writer.I("teaser_recommended")
        nullableBooleanAdapter.j(writer, value_.teaserRecommended)
        writer.I("widget_id")
        nullableStringAdapter.j(writer, value_.widgetId)
        writer.I("widget_title")
        nullableStringAdapter.j(writer, value_.widgetTitle)
        writer.I("widget_typ")
        nullableStringAdapter.j(writer, value_.widgetTyp)
        writer.I("widget_type")
        nullableStringAdapter.j(writer, value_.widgetType)
        writer.I("widget_section")
        nullableStringAdapter.j(writer, value_.widgetSection)
        writer.I("teaser_title")
        nullableStringAdapter.j(writer, value_.teaserTitle)
        writer.I("teaser_id")
        nullableStringAdapter.j(writer, value_.teaserId)
        writer.I("teaser_content_type")
        nullableStringAdapter.j(writer, value_.teaserContentType)
        writer.I("teaser_institution")
        nullableStringAdapter.j(writer, value_.teaserInstitution)
        writer.I("teaser_institution_id")
        nullableStringAdapter.j(writer, value_.teaserInstitutionId)
        writer.I("teaser_region")
        nullableStringAdapter.j(writer, value_.teaserRegion)
        writer.w()
    }
}
