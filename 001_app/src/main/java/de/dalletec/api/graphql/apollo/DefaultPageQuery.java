/*
 * Defines the "defaultPage" GraphQL query for the Apollo client and the typed model its response
 * is parsed into. A caller builds the query with a client ID and a page name, either through the
 * constructor or the Builder. The query hands Apollo its document, its variables and a
 * Data.Mapper. That mapper walks the response: Data, then DefaultPage, then each Widget and its
 * Teasers, then Tracking. Teasers and Tracking delegate their fields to the TeaserDetail and
 * TrackingFragment fragment classes. Each model class also has a marshaller that writes the same
 * fields back in the same order, plus value-based equals and a hashCode and toString computed once
 * and then cached.
 */
package de.dalletec.api.graphql.apollo;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import de.dalletec.api.graphql.apollo.fragment.TeaserDetail;
import de.dalletec.api.graphql.apollo.fragment.TrackingFragment;
import de.dalletec.api.graphql.apollo.type.CustomType;
import de.dalletec.api.graphql.apollo.type.WidgetType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A query with client and name bound at construction; the three type arguments make Data both the
 * raw and the wrapped result.
 */
public final class DefaultPageQuery implements Query<DefaultPageQuery.Data, DefaultPageQuery.Data, DefaultPageQuery.Variables> {
    /**
     * Fixed identifier returned by operationId(); nothing in this class derives it from
     * QUERY_DOCUMENT, so any edit to the document text leaves this value as it is.
     */
    public static final String OPERATION_ID = "104515450d0814d8df6f6791c36d9ca736d592d77985b9b62282a4d1818136f5";

    /**
     * Full query text including the definitions of every spread fragment (TeaserDetail,
     * TeaserImageFragment, TeaserZImageFragment, TrackingFragment), so the document stands on its
     * own; the field names selected here must match the names in the responseFields arrays below,
     * because the mappers read values by those names.
     */
    public static final String QUERY_DOCUMENT = "query defaultPage($client: ID!, $name: ID!) {\n  defaultPage(client: $client, name: $name) {\n    __typename\n    id\n    title\n    widgets {\n      __typename\n      id\n      type\n      title\n      teasers {\n        __typename\n        ...TeaserDetail\n      }\n    }\n    tracking {\n      __typename\n      ...TrackingFragment\n    }\n  }\n}\nfragment TeaserDetail on Teaser {\n  __typename\n  links {\n    __typename\n    target {\n      __typename\n      id\n      href\n    }\n  }\n  id\n  type\n  shortTitle\n  mediumTitle\n  longTitle\n  images {\n    __typename\n    ...TeaserImageFragment\n  }\n  decor\n  duration\n  progress\n  subtitled\n  broadcastedOn\n  numberOfClips\n  availableTo\n  categories\n  show {\n    __typename\n    title\n  }\n  publicationService {\n    __typename\n    name\n    partner\n    id\n  }\n}\nfragment TeaserImageFragment on TeaserImages {\n  __typename\n  aspect24x9 {\n    __typename\n    ...TeaserZImageFragment\n  }\n  aspect16x9 {\n    __typename\n    ...TeaserZImageFragment\n  }\n  aspect16x7 {\n    __typename\n    ...TeaserZImageFragment\n  }\n  aspect3x4 {\n    __typename\n    ...TeaserZImageFragment\n  }\n  aspect1x1 {\n    __typename\n    ...TeaserZImageFragment\n  }\n}\nfragment TeaserZImageFragment on Image {\n  __typename\n  src\n  title\n  producerName\n}\nfragment TrackingFragment on Tracking {\n  __typename\n  szmType\n  environmentId\n  aggregationLevelId\n  chapter2\n  chapter3\n  pageTitle\n  atiCustomVars {\n    __typename\n    clipTitle\n    mediaType\n    lra\n    channel\n    show\n    contentTypes\n    mediaDistributionType\n    contentId\n    metadataId\n    clipLength\n  }\n}";

    /**
     * Single shared instance returned by name() for every query object; its value matches the
     * operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "defaultPage";
        }
    };

    /**
     * Built once in the constructor and never replaced, so variables() returns the same object on
     * every call.
     */
    private final DefaultPageQuery.Variables variables;

    /**
     * Both arguments are checked before Variables is built, so a query never exists with a null
     * client or name.
     */
    public DefaultPageQuery(@NotNull String client, @NotNull String name) {
        Utils.checkNotNull(client, "client == null");
        Utils.checkNotNull(name, "name == null");

        this.variables = new DefaultPageQuery.Variables(client, name);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public DefaultPageQuery.Variables variables() {
        return variables;
    }

    /**
     * Returns a fresh Data.Mapper on each call; creating it also creates the nested mappers for
     * the page, widgets, teasers and tracking.
     */
    @Override
    public ResponseFieldMapper<DefaultPageQuery.Data> responseFieldMapper() {
        return new DefaultPageQuery.Data.Mapper();
    }

    /**
     * The wrapped type equals the parsed type, so the parsed Data is passed through unchanged.
     */
    @Override
    public DefaultPageQuery.Data wrapData(DefaultPageQuery.Data data) {
        return data;
    }

    /**
     * Alternative to the constructor for setting client and name one at a time; the null checks
     * run in Builder.build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Holds the two ID arguments and exposes them both as a name-keyed map and as a marshaller
     * that writes them as ID custom values.
     */
    public static final class Variables extends Operation.Variables {
        @NotNull
        private final String client;
        @NotNull
        private final String name;

        /**
         * Insertion-ordered map filled only in the constructor; transient, so Java serialization
         * skips it and a deserialized copy would have it null.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String client, @NotNull String name) {
            this.client = client;
            this.name = name;
            // Keys must equal the variable names used in QUERY_DOCUMENT and in
            // Data.responseFields, where each argument refers to its variable by name.
            this.valueMap.put("client", client);
            this.valueMap.put("name", name);
        }

        @NotNull
        public String client() {
            return client;
        }

        @NotNull
        public String name() {
            return name;
        }

        /**
         * Read-only view over the internal map, so callers cannot add or remove variables.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Both values are written as the ID custom type, in the same order as the
                    // valueMap keys: client first, then name.
                    writer.writeCustom("client", CustomType.ID, client);
                    writer.writeCustom("name", CustomType.ID, name);
                }
            };
        }
    }

    /**
     * Mutable helper whose fields stay null until the matching setter is called; only build()
     * enforces that both were set.
     */
    public static final class Builder {
        @NotNull
        private String client;
        @NotNull
        private String name;

        Builder() {
        }

        /**
         * Accepts null without complaint; the check happens when build() is called.
         */
        public Builder client(@NotNull String client) {
            this.client = client;
            return this;
        }

        public Builder name(@NotNull String name) {
            this.name = name;
            return this;
        }

        /**
         * Checks both fields here, then hands them to the constructor, which checks them again.
         */
        public DefaultPageQuery build() {
            Utils.checkNotNull(client, "client == null");
            Utils.checkNotNull(name, "name == null");
            return new DefaultPageQuery(client, name);
        }
    }

    /**
     * Top-level page object: its scalar fields, the list of widgets and the tracking block; every
     * field is required.
     */
    public static class DefaultPage {
        @NotNull
        final String __typename;
        @NotNull
        final String id;
        @NotNull
        final String title;
        @NotNull
        final List<Widget> widgets;
        @NotNull
        final Tracking tracking;

        /**
         * Index order matters: marshal and map both address entries by position (0 typename, 1 id,
         * 2 title, 3 widgets, 4 tracking), and index 1 is cast to CustomTypeField because it was
         * created with forCustomType.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("widgets", "widgets", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("tracking", "tracking", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Rejects null for every field, so the mapper fails here if the response omitted any of
         * them.
         */
        public DefaultPage(@NotNull String __typename,
                           @NotNull String id,
                           @NotNull String title,
                           @NotNull List<Widget> widgets,
                           @NotNull Tracking tracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.title = Utils.checkNotNull(title, "title == null");
            this.widgets = Utils.checkNotNull(widgets, "widgets == null");
            this.tracking = Utils.checkNotNull(tracking, "tracking == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @NotNull
        public String title() {
            return this.title;
        }

        @NotNull
        public List<Widget> widgets() {
            return this.widgets;
        }

        @NotNull
        public Tracking tracking() {
            return this.tracking;
        }

        /**
         * Writes the fields in the same index order the mapper reads them, so a marshalled page
         * can be parsed back by Mapper.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], id);
                    writer.writeString(responseFields[2], title);
                    // Each widget is written as a nested object through its own marshaller,
                    // keeping list order.
                    writer.writeList(responseFields[3], widgets, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter writer) {
                            for (Widget item : (List<Widget>) items) {
                                writer.writeObject(item.marshaller());
                            }
                        }
                    });
                    // Tracking is non-null by construction, so its marshaller is called without a
                    // guard.
                    writer.writeObject(responseFields[4], tracking.marshaller());
                }
            };
        }

        /**
         * Built on first call and cached; because every field is final, the cached text stays
         * consistent with the object.
         */
        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "DefaultPage{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "title=" + title + ", "
                        + "widgets=" + widgets + ", "
                        + "tracking=" + tracking
                        + "}";
            }
            return this.$toString;
        }

        /**
         * Compares all five fields by value; instances of any other class are unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DefaultPage) {
                DefaultPage that = (DefaultPage) o;
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id))
                        && (this.title.equals(that.title))
                        && (this.widgets.equals(that.widgets))
                        && (this.tracking.equals(that.tracking));
            }
            return false;
        }

        /**
         * Folds each field into h by multiplying by 1000003 and XOR-ing the field hash, in
         * declaration order. With one field of hash 7: h = 1, then 1 × 1000003 = 1000003, then
         * 1000003 ^ 7. The result is computed once and cached.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= widgets.hashCode();
                h *= 1000003;
                h ^= tracking.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cache slots for toString and hashCode; volatile so a value stored by one thread is seen
         * by others, transient so serialization leaves them out.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Set only after $hashCode is stored, so a reader that sees true also finds the cached
         * hash in place.
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Turns one page object of the response into DefaultPage by reading its fields in index
         * order.
         */
        public static final class Mapper implements ResponseFieldMapper<DefaultPage> {
            /**
             * Created once per Mapper and reused for every widget in the list, and for the single
             * tracking object.
             */
            final Widget.Mapper widgetFieldMapper = new Widget.Mapper();

            final Tracking.Mapper trackingFieldMapper = new Tracking.Mapper();

            @Override
            public DefaultPage map(ResponseReader reader) {
                final String __typename = reader.readString(responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                final String title = reader.readString(responseFields[2]);
                // Each list item is read as an object and handed to the shared Widget mapper, so
                // the result keeps response order.
                final List<Widget> widgets = reader.readList(responseFields[3], new ResponseReader.ListReader<Widget>() {
                    @Override
                    public Widget read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<Widget>() {
                            @Override
                            public Widget read(ResponseReader reader) {
                                return widgetFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The tracking object is mapped by Tracking.Mapper, which in turn resolves the
                // TrackingFragment fields.
                final Tracking tracking = reader.readObject(responseFields[4], new ResponseReader.ObjectReader<Tracking>() {
                    @Override
                    public Tracking read(ResponseReader reader) {
                        return trackingFieldMapper.map(reader);
                    }
                });
                // Any required field that came back null makes the constructor reject it here, so
                // parsing fails instead of yielding a partial page.
                return new DefaultPage(__typename, id, title, widgets,
                        tracking);
            }
        }
    }

    /**
     * Root of the response; holds the defaultPage field, which may be null.
     */
    public static class Data implements Operation.Data {
        @Nullable
        final DefaultPage defaultPage;

        /**
         * The single field passes two arguments, each given as a map with kind "Variable" and the
         * variable name, so client and name are taken from Variables at request time rather than
         * fixed here; the true flag marks the field as optional.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forObject("defaultPage", "defaultPage", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("client", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "client")
                                .build())
                        .put("name", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "name")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * No null check here, unlike the nested classes, because defaultPage is optional.
         */
        public Data(@Nullable DefaultPage defaultPage) {
            this.defaultPage = defaultPage;
        }

        @Nullable
        public DefaultPage defaultPage() {
            return this.defaultPage;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null page is written as a null object instead of calling a marshaller on
                    // it.
                    writer.writeObject(responseFields[0], defaultPage != null ? defaultPage.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "defaultPage=" + defaultPage
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two null pages count as equal; otherwise DefaultPage.equals decides.
                return (this.defaultPage == null) ? (that.defaultPage == null) : this.defaultPage.equals(that.defaultPage);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // A null page contributes 0, so Data with no page hashes to 1 × 1000003 ^ 0 =
                // 1000003.
                h ^= (defaultPage == null) ? 0 : defaultPage.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Entry mapper returned by responseFieldMapper(); it owns the DefaultPage mapper that
         * drives parsing of the rest of the tree.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            final DefaultPage.Mapper defaultPageFieldMapper = new DefaultPage.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // The object reader is invoked only when the field holds an object, leaving
                // defaultPage null otherwise.
                final DefaultPage defaultPage = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<DefaultPage>() {
                    @Override
                    public DefaultPage read(ResponseReader reader) {
                        return defaultPageFieldMapper.map(reader);
                    }
                });
                return new Data(defaultPage);
            }
        }
    }

    /**
     * One widget: required id, type and title, plus a teaser list that may be absent.
     */
    public static class Widget {
        @NotNull
        final String __typename;
        @NotNull
        final String id;
        @NotNull
        final WidgetType type;
        @NotNull
        final String title;
        @Nullable
        final List<Teaser> teasers;

        /**
         * Index 2 is declared as a string because the type travels as raw text and is turned into
         * WidgetType only in the mapper; index 4 is marked nullable to match the optional teaser
         * list.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("teasers", "teasers", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Every field except teasers is checked for null, so a widget without a recognised type
         * string cannot be built.
         */
        public Widget(@NotNull String __typename,
                      @NotNull String id,
                      @NotNull WidgetType type,
                      @NotNull String title,
                      @Nullable List<Teaser> teasers) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.type = Utils.checkNotNull(type, "type == null");
            this.title = Utils.checkNotNull(title, "title == null");
            // Stored as given, with no null check.
            this.teasers = teasers;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @NotNull
        public WidgetType type() {
            return this.type;
        }

        @NotNull
        public String title() {
            return this.title;
        }

        @Nullable
        public List<Teaser> teasers() {
            return this.teasers;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], id);
                    // The enum is written back as its raw string so the output uses the same
                    // representation that map reads.
                    writer.writeString(responseFields[2], type.rawValue());
                    writer.writeString(responseFields[3], title);
                    // Each teaser is written through its own marshaller, which emits the typename
                    // followed by the fragment fields.
                    writer.writeList(responseFields[4], teasers, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter writer) {
                            for (Teaser item : (List<Teaser>) items) {
                                writer.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Widget{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "type=" + type + ", "
                        + "title=" + title + ", "
                        + "teasers=" + teasers
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Widget) {
                Widget that = (Widget) o;
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id))
                        && (this.type.equals(that.type))
                        && (this.title.equals(that.title))
                        && ((this.teasers == null) ? (that.teasers == null) : this.teasers.equals(that.teasers));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= type.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= (teasers == null) ? 0 : teasers.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Maps one widget object; the teaser mapper is created once and shared by all teasers in
         * the list.
         */
        public static final class Mapper implements ResponseFieldMapper<Widget> {
            final Teaser.Mapper teaserFieldMapper = new Teaser.Mapper();

            @Override
            public Widget map(ResponseReader reader) {
                final String __typename = reader.readString(responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                // The type is read as plain text first, because the response carries it as a
                // string.
                final String typeStr = reader.readString(responseFields[2]);
                // A missing type string stays null and is then rejected by the constructor; a
                // present one is converted through WidgetType.safeValueOf.
                final WidgetType type = typeStr != null ? WidgetType.safeValueOf(typeStr) : null;
                final String title = reader.readString(responseFields[3]);
                final List<Teaser> teasers = reader.readList(responseFields[4], new ResponseReader.ListReader<Teaser>() {
                    @Override
                    public Teaser read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<Teaser>() {
                            @Override
                            public Teaser read(ResponseReader reader) {
                                return teaserFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Null teasers pass straight through to the constructor, which allows them.
                return new Widget(__typename, id, type, title, teasers);
            }
        }
    }

    /**
     * One teaser: its typename plus a Fragments holder that carries the TeaserDetail fields read
     * from the same object.
     */
    public static class Teaser {
        @NotNull
        final String __typename;
        @NotNull
        private final Fragments fragments;

        /**
         * The second entry is a fragment marker keyed by "__typename" with the possible type
         * "Teaser"; it has no data of its own and tells readConditional which type name to pass
         * on.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Teaser"))
        };

        public Teaser(@NotNull String __typename,
                      @NotNull Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], __typename);
                    // The fragment fields are written into the same writer, flat beside the
                    // typename, mirroring how they were read from one object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Teaser{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Teaser) {
                Teaser that = (Teaser) o;
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Wraps the TeaserDetail fragment data so the teaser's fields are reached through a named
         * fragment instead of copied onto Teaser.
         */
        public static class Fragments {
            @NotNull
            final TeaserDetail teaserDetail;

            public Fragments(@NotNull TeaserDetail teaserDetail) {
                this.teaserDetail = Utils.checkNotNull(teaserDetail, "teaserDetail == null");
            }

            @NotNull
            public TeaserDetail teaserDetail() {
                return this.teaserDetail;
            }

            /**
             * The constructor already rejects null, so the local copy is only guarded before its
             * marshaller is called.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final TeaserDetail $teaserDetail = teaserDetail;
                        if ($teaserDetail != null) {
                            $teaserDetail.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "teaserDetail=" + teaserDetail
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return (this.teaserDetail.equals(that.teaserDetail));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= teaserDetail.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Chooses the fragment by the object's type name and requires that it match.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {
                final TeaserDetail.Mapper teaserDetailFieldMapper = new TeaserDetail.Mapper();

                @NotNull
                @Override
                public Fragments map(ResponseReader reader, @NotNull String typeName) {
                    TeaserDetail teaserDetail = null;
                    // TeaserDetail is parsed only when the type name is among its possible types;
                    // for any other name it stays null.
                    if (TeaserDetail.POSSIBLE_TYPES.contains(typeName)) {
                        teaserDetail = teaserDetailFieldMapper.map(reader);
                    }
                    // A null result, meaning the type name was not one TeaserDetail accepts, is
                    // rejected here instead of producing a teaser without details.
                    return new Fragments(Utils.checkNotNull(teaserDetail, "teaserDetail == null"));
                }
            }
        }

        /**
         * Reads the typename, then lets readConditional pass the resolved type name to the
         * Fragments mapper along with a reader over the same object.
         */
        public static final class Mapper implements ResponseFieldMapper<Teaser> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Teaser map(ResponseReader reader) {
                final String __typename = reader.readString(responseFields[0]);
                // The callback receives the type name and a reader positioned on the teaser
                // object, so the fragment fields are read from the same data as the typename.
                final Fragments fragments = reader.readConditional(responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Teaser(__typename, fragments);
            }
        }
    }

    /**
     * Tracking block of the page: its typename plus a Fragments holder that carries the
     * TrackingFragment fields.
     */
    public static class Tracking {
        @NotNull
        final String __typename;
        @NotNull
        private final Fragments fragments;

        /**
         * Same layout as Teaser.responseFields, with "Tracking" as the possible type of the
         * fragment marker.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Tracking"))
        };

        public Tracking(@NotNull String __typename,
                        @NotNull Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], __typename);
                    // Fragment fields follow the typename in the same writer, matching the read
                    // side in Mapper.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Tracking{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking) {
                Tracking that = (Tracking) o;
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Holds the parsed TrackingFragment, required by its constructor.
         */
        public static class Fragments {
            @NotNull
            final TrackingFragment trackingFragment;

            public Fragments(@NotNull TrackingFragment trackingFragment) {
                this.trackingFragment = Utils.checkNotNull(trackingFragment, "trackingFragment == null");
            }

            @NotNull
            public TrackingFragment trackingFragment() {
                return this.trackingFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Local copy is guarded before use even though the constructor has already
                        // rejected null.
                        final TrackingFragment $trackingFragment = trackingFragment;
                        if ($trackingFragment != null) {
                            $trackingFragment.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "trackingFragment=" + trackingFragment
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return (this.trackingFragment.equals(that.trackingFragment));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= trackingFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Builds Fragments from the conditional type name handed over by Tracking.Mapper.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {
                final TrackingFragment.Mapper trackingFragmentFieldMapper = new TrackingFragment.Mapper();

                @NotNull
                @Override
                public Fragments map(ResponseReader reader, @NotNull String typeName) {
                    TrackingFragment trackingFragment = null;
                    // TrackingFragment is parsed only when the type name is among its possible
                    // types; for other names it stays null.
                    if (TrackingFragment.POSSIBLE_TYPES.contains(typeName)) {
                        trackingFragment = trackingFragmentFieldMapper.map(reader);
                    }
                    // A type name that TrackingFragment does not accept leaves the value null, and
                    // this check then stops the mapping.
                    return new Fragments(Utils.checkNotNull(trackingFragment, "trackingFragment == null"));
                }
            }
        }

        /**
         * Reads the typename, then the fragment data through readConditional, the same way
         * Teaser.Mapper does.
         */
        public static final class Mapper implements ResponseFieldMapper<Tracking> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Tracking map(ResponseReader reader) {
                final String __typename = reader.readString(responseFields[0]);
                // The conditional type handed to the callback is the name the Fragments mapper
                // checks against TrackingFragment.POSSIBLE_TYPES.
                final Fragments fragments = reader.readConditional(responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                // Both values are required, so a null typename or fragment fails in the
                // constructor.
                return new Tracking(__typename, fragments);
            }
        }
    }
}
