package de.dradefen.dalletec.api.model.ard.compilation

import c3.h
import c3.k_2
import c3.p_2
import c3.s_2
import c3.w_2
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.Widget
import java.lang.reflect.Constructor

/**
 * The position of each name in options is the number of its branch in b. Reordering the names
 * means renumbering the branches.
 */
class CompilationPageJsonAdapter(moshi: s_2) : h<CompilationPage>() {
    private val options: k_2.a_2 = k_2.a_2.a(
        "id", "images", "links", "personalized", "title", "description", "tracking", "trackingPiano",
        "widgets", "isChildContent", "isFamilyFriendly"
    )

    /**
     * This one String adapter serves id, title and description.
     */
    private val stringAdapter: h<String> = moshi.f(String::class.java, Ma.h0_2.f(), "id")

    private val nullableMapOfImageTypeTeaserImageAdapter: h<Map<ImageType, TeaserImage>?> = moshi.f(
        w_2.j(
            Map::class.java,
            ImageType::class.java, TeaserImage::class.java
        ), Ma.h0_2.f(), "images"
    )

    private val linksAdapter: h<Links> = moshi.f(Links::class.java, Ma.h0_2.f(), "links")

    /**
     * The primitive type suits the non-null personalized. Both optional flags share
     * nullableBooleanAdapter below.
     */
    private val booleanAdapter: h<Boolean> = moshi.f(Boolean::class.javaPrimitiveType, Ma.h0_2.f(), "personalized")

    private val trackingAdapter: h<Tracking> = moshi.f(Tracking::class.java, Ma.h0_2.f(), "tracking")

    private val nullableTrackingPianoAdapter: h<TrackingPiano?> = moshi.f(
        TrackingPiano::class.java,
        Ma.h0_2.f(), "trackingPiano"
    )

    private val listOfWidgetAdapter: h<List<Widget>> = moshi.f(
        w_2.j(
            List::class.java,
            Widget::class.java
        ), Ma.h0_2.f(), "widgets"
    )

    private val nullableBooleanAdapter: h<Boolean?> = moshi.f(Boolean::class.javaObjectType, Ma.h0_2.f(), "isChildContent")

    /**
     * This holds the defaults constructor once it has been looked up. If two threads race, the
     * lookup only runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<CompilationPage>? = null

    override fun j(writer: p_2, value_: CompilationPage?) {
        if (value_ == null) {
            // Only a non-null page can be written here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.I("id")
        stringAdapter.j(writer, value_.id)
        writer.I("images")
        nullableMapOfImageTypeTeaserImageAdapter.j(writer, value_.images)
        writer.I("links")
        linksAdapter.j(writer, value_.links)
        writer.I("personalized")
        booleanAdapter.j(writer, value_.personalized)
        writer.I("title")
        stringAdapter.j(writer, value_.title)
        writer.I("description")
        stringAdapter.j(writer, value_.description)
        writer.I("tracking")
        trackingAdapter.j(writer, value_.tracking)
        writer.I("trackingPiano")
        nullableTrackingPianoAdapter.j(writer, value_.trackingPiano)
        writer.I("widgets")
        listOfWidgetAdapter.j(writer, value_.widgets)
        writer.I("isChildContent")
        nullableBooleanAdapter.j(writer, value_.isChildContent)
        writer.I("isFamilyFriendly")
        nullableBooleanAdapter.j(writer, value_.isFamilyFriendly)
        writer.w()
    }

    override fun b(reader: k_2): CompilationPage {
        // Each set bit tells the defaults constructor to use the default for the parameter at that
        // index. Bit 9 (0x200) is isChildContent and bit 10 (0x400) is isFamilyFriendly. The other
        // bits are never cleared.
        var mask: Int = 0xFFFFFFFF.toInt()
        var id: String? = null
        var images: Map<ImageType, TeaserImage>? = null
        var links: Links? = null
        var personalized: Boolean? = null
        var title: String? = null
        var description: String? = null
        var tracking: Tracking? = null
        var trackingPiano: TrackingPiano? = null
        var widgets: List<Widget>? = null
        var isChildContent: Boolean? = null
        var isFamilyFriendly: Boolean? = null
        reader.h()
        while (reader.t()) {
            when (reader.L0(options)) {
                0 -> {
                    // An explicit null for a required field fails here. A missing field fails only
                    // after the loop, when the constructor arguments are checked.
                    id = stringAdapter.b(reader) ?: throw Util.x("id", "id", reader)
                }

                1 -> {
                    // images may be null or absent without error. The same holds for
                    // trackingPiano.
                    images = nullableMapOfImageTypeTeaserImageAdapter.b(reader)
                }

                2 -> {
                    links = linksAdapter.b(reader) ?: throw Util.x("links", "links", reader)
                }

                3 -> {
                    personalized = booleanAdapter.b(reader) ?: throw Util.x("personalized", "personalized", reader)
                }

                4 -> {
                    title = stringAdapter.b(reader) ?: throw Util.x("title", "title", reader)
                }

                5 -> {
                    description = stringAdapter.b(reader) ?: throw Util.x("description", "description", reader)
                }

                6 -> {
                    tracking = trackingAdapter.b(reader) ?: throw Util.x("tracking", "tracking", reader)
                }

                7 -> {
                    trackingPiano = nullableTrackingPianoAdapter.b(reader)
                }

                8 -> {
                    widgets = listOfWidgetAdapter.b(reader) ?: throw Util.x("widgets", "widgets", reader)
                }

                9 -> {
                    isChildContent = nullableBooleanAdapter.b(reader)
                    // A JSON null also clears the bit, so null is passed on rather than the
                    // default false.
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    isFamilyFriendly = nullableBooleanAdapter.b(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.P0()
                    reader.Q0()
                }
            }
        }
        reader.n()
        // 0xFFFFF9FF means bits 9 and 10 are both cleared, so both flags were present and no
        // default is needed. With only isChildContent present the mask is 0xFFFFFDFF, and the
        // reflective path sets isFamilyFriendly to false.
        if (mask == 0xFFFFF9FF.toInt()) {
            // All parameters with defaults are set, invoke the constructor.
            return CompilationPage(
                id ?: throw Util.o("id", "id", reader),
                images,
                links ?: throw Util.o("links", "links", reader),
                personalized ?: throw Util.o("personalized", "personalized", reader),
                title ?: throw Util.o("title", "title", reader),
                description ?: throw Util.o("description", "description", reader),
                tracking ?: throw Util.o("tracking", "tracking", reader),
                trackingPiano,
                widgets ?: throw Util.o("widgets", "widgets", reader),
                isChildContent,
                isFamilyFriendly
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = this.constructorRef ?: CompilationPage::class.java.getDeclaredConstructor(
                String::class.java, Map::class.java, Links::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Tracking::class.java, TrackingPiano::class.java,
                List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.c
            ).also { this.constructorRef = it }
            // mask tells the constructor which parameters still take their defaults. The trailing
            // null fills the marker parameter, and the placeholder values passed for defaulted
            // slots are ignored.
            return localConstructor.newInstance(
                id ?: throw Util.o("id", "id", reader),
                images,
                links ?: throw Util.o("links", "links", reader),
                personalized ?: throw Util.o("personalized", "personalized", reader),
                title ?: throw Util.o("title", "title", reader),
                description ?: throw Util.o("description", "description", reader),
                tracking ?: throw Util.o("tracking", "tracking", reader),
                trackingPiano,
                widgets ?: throw Util.o("widgets", "widgets", reader),
                isChildContent,
                isFamilyFriendly,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder(37)
        stringBuilder.append("GeneratedJsonAdapter(").append("CompilationPage").append(')')
        return stringBuilder.toString()
    }
}
