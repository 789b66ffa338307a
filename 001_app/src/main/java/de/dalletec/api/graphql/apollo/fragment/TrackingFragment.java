/*
 * Holds one parsed `Tracking` object from a GraphQL response as an immutable value and converts it
 * in both directions with the Apollo runtime. `Mapper` reads each field from a `ResponseReader` in
 * the order of `$responseFields` and builds the object through the constructor. `marshaller()`
 * writes the same fields back, in the same order, to a `ResponseWriter`. The nested
 * `AtiCustomVars` type follows the same pattern, and the outer mapper and marshaller hand off to
 * it. `toString` and `hashCode` are computed on first use and cached in volatile fields. Every
 * data field is final, so the cached values stay valid.
 */
package de.dalletec.api.graphql.apollo.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrackingFragment implements GraphqlFragment {
    /**
     * The query text of the fragment, selected on type `Tracking`. Its field list, including the
     * nested `atiCustomVars` selection, names the same fields as the two `$responseFields` arrays,
     * so a field added here needs a matching entry there, in the mapper and in the marshaller.
     */
    public static final String FRAGMENT_DEFINITION = "fragment TrackingFragment on Tracking {\n"
            + "  __typename\n"
            + "  szmType\n"
            + "  environmentId\n"
            + "  aggregationLevelId\n"
            + "  chapter2\n"
            + "  chapter3\n"
            + "  pageTitle\n"
            + "  atiCustomVars {\n"
            + "    __typename\n"
            + "    clipTitle\n"
            + "    mediaType\n"
            + "    lra\n"
            + "    channel\n"
            + "    show\n"
            + "    contentTypes\n"
            + "    mediaDistributionType\n"
            + "    contentId\n"
            + "    metadataId\n"
            + "    clipLength\n"
            + "  }\n"
            + "}";

    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("szmType", "szmType", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("environmentId", "environmentId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("aggregationLevelId", "aggregationLevelId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("chapter2", "chapter2", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("chapter3", "chapter3", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("pageTitle", "pageTitle", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("atiCustomVars", "atiCustomVars", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String szmType;

    /**
     * A primitive `int`, so it can never be absent. The mapper unboxes the reader's result into
     * it.
     */
    final int environmentId;

    final int aggregationLevelId;

    @Nullable
    final String chapter2;

    @Nullable
    final String chapter3;

    @NotNull
    final String pageTitle;

    /**
     * Null when the response carries no `atiCustomVars` object. The marshaller then writes null in
     * its place.
     */
    @Nullable
    final AtiCustomVars atiCustomVars;

    /**
     * The single GraphQL type name this fragment applies to, wrapped so that callers cannot change
     * the list.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Tracking"));

    /**
     * Lazily built text for `toString`. Because every field is final, a value built once stays
     * correct. If two threads race, both build equal strings.
     */
    private transient volatile String $toString;

    /**
     * Cached hash, valid only after `$hashCodeMemoized` is true.
     */
    private transient volatile int $hashCode;

    /**
     * Set only after `$hashCode` has been stored. Both fields are volatile, so a thread that sees
     * true also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Takes every selected field in `$responseFields` order. The three non-null reference
     * parameters are checked, while the nullable ones are stored as given.
     */
    public TrackingFragment(@NotNull final String __typename, @NotNull final String szmType,
                            final int environmentId, final int aggregationLevelId,
                            @Nullable final String chapter2, @Nullable final String chapter3,
                            @NotNull final String pageTitle,
                            @Nullable final AtiCustomVars atiCustomVars) {
        // Rejects a null `__typename` at once, with the given message, so `equals` and `hashCode`
        // can later call methods on it without a null guard. The same applies to `szmType` and
        // `pageTitle`.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.szmType = Utils.checkNotNull(szmType, "szmType == null");
        // Primitive parameters cannot be null, so they need no check.
        this.environmentId = environmentId;
        this.aggregationLevelId = aggregationLevelId;
        this.chapter2 = chapter2;
        this.chapter3 = chapter3;
        this.pageTitle = Utils.checkNotNull(pageTitle, "pageTitle == null");
        this.atiCustomVars = atiCustomVars;
    }

    @NotNull
    public String __typename() {
        return this.__typename;
    }

    @NotNull
    public String szmType() {
        return this.szmType;
    }

    public int environmentId() {
        return this.environmentId;
    }

    public int aggregationLevelId() {
        return this.aggregationLevelId;
    }

    @Nullable
    public String chapter2() {
        return this.chapter2;
    }

    @Nullable
    public String chapter3() {
        return this.chapter3;
    }

    @NotNull
    public String pageTitle() {
        return this.pageTitle;
    }

    @Nullable
    public AtiCustomVars atiCustomVars() {
        return this.atiCustomVars;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // The anonymous marshaller reads the enclosing instance's fields when `marshal` runs, not
        // when `marshaller()` is called. Since those fields are final, this makes no difference to
        // the output.
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Each write uses the descriptor at the same index that `Mapper.map` reads from,
                // which keeps the written shape identical to the parsed one.
                writer.writeString($responseFields[0], TrackingFragment.this.__typename);
                writer.writeString($responseFields[1], TrackingFragment.this.szmType);
                // `environmentId` is autoboxed here, because `writeInt` is given the primitive
                // value.
                writer.writeInt($responseFields[2], TrackingFragment.this.environmentId);
                writer.writeInt($responseFields[3], TrackingFragment.this.aggregationLevelId);
                writer.writeString($responseFields[4], TrackingFragment.this.chapter2);
                writer.writeString($responseFields[5], TrackingFragment.this.chapter3);
                writer.writeString($responseFields[6], TrackingFragment.this.pageTitle);
                // The nested object writes itself through its own marshaller. When it is absent,
                // null is written for the field instead.
                writer.writeObject($responseFields[7], TrackingFragment.this.atiCustomVars != null ? TrackingFragment.this.atiCustomVars.marshaller() : null);
            }
        };
    }

    @Override
    public String toString() {
        // Built only on the first call. A null field appears as the text `null`, for example
        // `chapter2=null`.
        if ($toString == null) {
            $toString = "TrackingFragment{"
                    + "__typename=" + __typename + ", "
                    + "szmType=" + szmType + ", "
                    + "environmentId=" + environmentId + ", "
                    + "aggregationLevelId=" + aggregationLevelId + ", "
                    + "chapter2=" + chapter2 + ", "
                    + "chapter3=" + chapter3 + ", "
                    + "pageTitle=" + pageTitle + ", "
                    + "atiCustomVars=" + atiCustomVars
                    + "}";
        }
        return $toString;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object is always equal to itself, without comparing fields.
        if (o == this) {
            return true;
        }
        // `instanceof` is false for null, so `equals(null)` falls through and returns false.
        if (o instanceof TrackingFragment) {
            TrackingFragment that = (TrackingFragment) o;
            // Compares fields in declaration order and stops at the first mismatch. Nullable
            // fields count as equal when both sides are null. For example, two instances with null
            // `chapter2` match on that field, but null against `"x"` does not.
            return this.__typename.equals(that.__typename)
                    && this.szmType.equals(that.szmType)
                    && this.environmentId == that.environmentId
                    && this.aggregationLevelId == that.aggregationLevelId
                    && ((this.chapter2 == null) ? (that.chapter2 == null) : this.chapter2.equals(that.chapter2))
                    && ((this.chapter3 == null) ? (that.chapter3 == null) : this.chapter3.equals(that.chapter3))
                    && this.pageTitle.equals(that.pageTitle)
                    && ((this.atiCustomVars == null) ? (that.atiCustomVars == null) : this.atiCustomVars.equals(that.atiCustomVars));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once per instance. This relies on every field being final and on
        // `AtiCustomVars` being immutable too.
        if (!$hashCodeMemoized) {
            // Each step multiplies by 1000003 and XORs in one field, with int overflow wrapping
            // silently. The first multiply turns h from 1 into 1000003. If h were 1000003 and the
            // next field were an int 5, the XOR would give 1000006.
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= szmType.hashCode();
            h *= 1000003;
            // An int field is XORed in directly, since its value serves as its own hash.
            h ^= environmentId;
            h *= 1000003;
            h ^= aggregationLevelId;
            h *= 1000003;
            // A null field contributes 0, which matches `equals` treating two nulls as equal.
            h ^= (chapter2 == null) ? 0 : chapter2.hashCode();
            h *= 1000003;
            h ^= (chapter3 == null) ? 0 : chapter3.hashCode();
            h *= 1000003;
            h ^= pageTitle.hashCode();
            h *= 1000003;
            h ^= (atiCustomVars == null) ? 0 : atiCustomVars.hashCode();
            // The hash is stored before the flag is set. Reversing these two writes could let
            // another thread see the flag while `$hashCode` is still 0.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Builds a `TrackingFragment` from a response reader, one field per `$responseFields` entry,
     * in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<TrackingFragment> {
        /**
         * Created once per `Mapper` and reused for every nested object this mapper reads.
         */
        final AtiCustomVars.Mapper atiCustomVarsFieldMapper = new AtiCustomVars.Mapper();

        @Override
        public TrackingFragment map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String szmType = reader.readString($responseFields[1]);
            // `readInt` returns a boxed value. Assigning it to an `int` unboxes it, so a null from
            // the reader would throw a `NullPointerException` here.
            final int environmentId = reader.readInt($responseFields[2]);
            final int aggregationLevelId = reader.readInt($responseFields[3]);
            final String chapter2 = reader.readString($responseFields[4]);
            final String chapter3 = reader.readString($responseFields[5]);
            final String pageTitle = reader.readString($responseFields[6]);
            // The nested object is read through a callback that receives a reader for that object
            // and delegates to the shared `AtiCustomVars` mapper.
            final AtiCustomVars atiCustomVars = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<AtiCustomVars>() {
                @Override
                public AtiCustomVars read(ResponseReader reader) {
                    return atiCustomVarsFieldMapper.map(reader);
                }
            });
            // The constructor re-checks the non-null fields, so a missing `__typename`, `szmType`
            // or `pageTitle` fails here rather than later.
            return new TrackingFragment(__typename, szmType, environmentId, aggregationLevelId, chapter2, chapter3, pageTitle, atiCustomVars);
        }
    }

    /**
     * The nested selection of the fragment. Only `__typename` is required, and every other field
     * may be null.
     */
    public static class AtiCustomVars {
        /**
         * Indexed the same way the nested mapper and marshaller use it. All entries are optional
         * except `__typename`.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("clipTitle", "clipTitle", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("mediaType", "mediaType", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("lra", "lra", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("channel", "channel", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("show", "show", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("contentTypes", "contentTypes", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("mediaDistributionType", "mediaDistributionType", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("contentId", "contentId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("metadataId", "metadataId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("clipLength", "clipLength", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String __typename;

        @Nullable
        final String clipTitle;

        @Nullable
        final String mediaType;

        @Nullable
        final String lra;

        @Nullable
        final String channel;

        @Nullable
        final String show;

        @Nullable
        final String contentTypes;

        /**
         * Boxed `Integer`, unlike the outer int fields, so an absent value stays null instead of
         * being unboxed.
         */
        @Nullable
        final Integer mediaDistributionType;

        @Nullable
        final Integer contentId;

        @Nullable
        final String metadataId;

        @Nullable
        final Integer clipLength;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only `__typename` is null-checked. The remaining ten arguments are stored as given, null
         * included.
         */
        public AtiCustomVars(@NotNull final String __typename, @Nullable final String clipTitle,
                             @Nullable final String mediaType, @Nullable final String lra,
                             @Nullable final String channel, @Nullable final String show,
                             @Nullable final String contentTypes,
                             @Nullable final Integer mediaDistributionType,
                             @Nullable final Integer contentId,
                             @Nullable final String metadataId,
                             @Nullable final Integer clipLength) {
            // Fails fast on a null `__typename`, which lets `equals` and `hashCode` dereference it
            // safely.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.clipTitle = clipTitle;
            this.mediaType = mediaType;
            this.lra = lra;
            this.channel = channel;
            this.show = show;
            this.contentTypes = contentTypes;
            this.mediaDistributionType = mediaDistributionType;
            this.contentId = contentId;
            this.metadataId = metadataId;
            this.clipLength = clipLength;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String clipTitle() {
            return this.clipTitle;
        }

        @Nullable
        public String mediaType() {
            return this.mediaType;
        }

        @Nullable
        public String lra() {
            return this.lra;
        }

        @Nullable
        public String channel() {
            return this.channel;
        }

        @Nullable
        public String show() {
            return this.show;
        }

        @Nullable
        public String contentTypes() {
            return this.contentTypes;
        }

        @Nullable
        public Integer mediaDistributionType() {
            return this.mediaDistributionType;
        }

        @Nullable
        public Integer contentId() {
            return this.contentId;
        }

        @Nullable
        public String metadataId() {
            return this.metadataId;
        }

        @Nullable
        public Integer clipLength() {
            return this.clipLength;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes the eleven fields in `$responseFields` order. It is called from the outer
            // marshaller only when this object is present.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AtiCustomVars.this.__typename);
                    writer.writeString($responseFields[1], AtiCustomVars.this.clipTitle);
                    writer.writeString($responseFields[2], AtiCustomVars.this.mediaType);
                    writer.writeString($responseFields[3], AtiCustomVars.this.lra);
                    writer.writeString($responseFields[4], AtiCustomVars.this.channel);
                    writer.writeString($responseFields[5], AtiCustomVars.this.show);
                    writer.writeString($responseFields[6], AtiCustomVars.this.contentTypes);
                    // Passes the boxed value as it is, so a null `mediaDistributionType` is
                    // written as null rather than unboxed.
                    writer.writeInt($responseFields[7], AtiCustomVars.this.mediaDistributionType);
                    writer.writeInt($responseFields[8], AtiCustomVars.this.contentId);
                    writer.writeString($responseFields[9], AtiCustomVars.this.metadataId);
                    writer.writeInt($responseFields[10], AtiCustomVars.this.clipLength);
                }
            };
        }

        @Override
        public String toString() {
            // Cached like the outer `toString`. Null fields show as `null`, for example
            // `contentId=null`.
            if ($toString == null) {
                $toString = "AtiCustomVars{"
                        + "__typename=" + __typename + ", "
                        + "clipTitle=" + clipTitle + ", "
                        + "mediaType=" + mediaType + ", "
                        + "lra=" + lra + ", "
                        + "channel=" + channel + ", "
                        + "show=" + show + ", "
                        + "contentTypes=" + contentTypes + ", "
                        + "mediaDistributionType=" + mediaDistributionType + ", "
                        + "contentId=" + contentId + ", "
                        + "metadataId=" + metadataId + ", "
                        + "clipLength=" + clipLength
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Same scheme as the outer `equals`: null-safe comparison of every nullable field, and
            // direct `equals` on `__typename`.
            if (o instanceof AtiCustomVars) {
                AtiCustomVars that = (AtiCustomVars) o;
                return this.__typename.equals(that.__typename)
                        && ((this.clipTitle == null) ? (that.clipTitle == null) : this.clipTitle.equals(that.clipTitle))
                        && ((this.mediaType == null) ? (that.mediaType == null) : this.mediaType.equals(that.mediaType))
                        && ((this.lra == null) ? (that.lra == null) : this.lra.equals(that.lra))
                        && ((this.channel == null) ? (that.channel == null) : this.channel.equals(that.channel))
                        && ((this.show == null) ? (that.show == null) : this.show.equals(that.show))
                        && ((this.contentTypes == null) ? (that.contentTypes == null) : this.contentTypes.equals(that.contentTypes))
                        && ((this.mediaDistributionType == null) ? (that.mediaDistributionType == null) : this.mediaDistributionType.equals(that.mediaDistributionType))
                        && ((this.contentId == null) ? (that.contentId == null) : this.contentId.equals(that.contentId))
                        && ((this.metadataId == null) ? (that.metadataId == null) : this.metadataId.equals(that.metadataId))
                        && ((this.clipLength == null) ? (that.clipLength == null) : this.clipLength.equals(that.clipLength));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-and-XOR scheme as the outer hash, over all eleven fields, with null
            // contributing 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (clipTitle == null) ? 0 : clipTitle.hashCode();
                h *= 1000003;
                h ^= (mediaType == null) ? 0 : mediaType.hashCode();
                h *= 1000003;
                h ^= (lra == null) ? 0 : lra.hashCode();
                h *= 1000003;
                h ^= (channel == null) ? 0 : channel.hashCode();
                h *= 1000003;
                h ^= (show == null) ? 0 : show.hashCode();
                h *= 1000003;
                h ^= (contentTypes == null) ? 0 : contentTypes.hashCode();
                h *= 1000003;
                // For `Integer`, `hashCode` returns the wrapped int, so `mediaDistributionType` 7
                // contributes 7, the same as an int field would.
                h ^= (mediaDistributionType == null) ? 0 : mediaDistributionType.hashCode();
                h *= 1000003;
                h ^= (contentId == null) ? 0 : contentId.hashCode();
                h *= 1000003;
                h ^= (metadataId == null) ? 0 : metadataId.hashCode();
                h *= 1000003;
                h ^= (clipLength == null) ? 0 : clipLength.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless mapper for the nested object. The outer mapper keeps one instance and reuses
         * it.
         */
        public static final class Mapper implements ResponseFieldMapper<AtiCustomVars> {
            @Override
            public AtiCustomVars map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String clipTitle = reader.readString($responseFields[1]);
                final String mediaType = reader.readString($responseFields[2]);
                final String lra = reader.readString($responseFields[3]);
                final String channel = reader.readString($responseFields[4]);
                final String show = reader.readString($responseFields[5]);
                final String contentTypes = reader.readString($responseFields[6]);
                // Kept as `Integer`, so a missing number remains null and is never unboxed.
                final Integer mediaDistributionType = reader.readInt($responseFields[7]);
                final Integer contentId = reader.readInt($responseFields[8]);
                final String metadataId = reader.readString($responseFields[9]);
                final Integer clipLength = reader.readInt($responseFields[10]);
                // Arguments follow `$responseFields` order. Only a null `__typename` makes the
                // constructor throw.
                return new AtiCustomVars(__typename, clipTitle, mediaType, lra, channel, show, contentTypes,
                        mediaDistributionType, contentId, metadataId, clipLength);
            }
        }
    }
}
