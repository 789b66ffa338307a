/*
 * Defines one GraphQL query that fetches a single player page for a client and clip id, along with
 * the typed classes that hold its response. A PlayerPageQuery is made through its constructor or
 * its Builder and keeps its arguments in Variables. It gives the Apollo runtime the query text,
 * the operation name and id, a marshaller for the variables and a Data.Mapper for the reply. Each
 * nested response type pairs a static $responseFields table with a Mapper that reads fields by
 * index and a marshaller that writes them back by the same index, so reading and writing stay in
 * step. Types built on fragments pass their fields to fragment classes, chosen by the __typename
 * the server reports. Every response object is immutable and computes its toString and hashCode
 * lazily, then caches them.
 */
package de.dalletec.api.graphql.apollo;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.Input;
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

import de.dalletec.api.graphql.apollo.fragment.NielsenFragment;
import de.dalletec.api.graphql.apollo.fragment.TeaserDetail;
import de.dalletec.api.graphql.apollo.fragment.TeaserZImageFragment;
import de.dalletec.api.graphql.apollo.fragment.TrackingFragment;
import de.dalletec.api.graphql.apollo.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query whose raw data type and wrapped type are both Data, so wrapData hands the mapped result
 * straight back. Each instance is bound to one fixed set of variables for its whole life.
 */
@SuppressWarnings("unused")
public final class PlayerPageQuery implements Query<PlayerPageQuery.Data, PlayerPageQuery.Data, PlayerPageQuery.Variables> {
    /**
     * Constant identifier that operationId() returns unchanged for every instance.
     */
    public static final String OPERATION_ID = "6ad7cb77cfe3faa03170eca58fb7edb84dce4314069a99035fa6f03869e55034";

    /**
     * Full query text sent to the server: the playerPage selection followed by every fragment it
     * spreads, including TeaserImageFragment, which is reached only through TeaserDetail. Every
     * selected object asks for __typename, which the mappers read first and the fragment mappers
     * use to choose a fragment. Field names and nesting here must match the $responseFields tables
     * below, because the readers look up response keys by exactly those names.
     */
    public static final String QUERY_DOCUMENT = "query playerPage($client: ID!, $clipId: ID!, $deviceType: String) {\n"
        + "  playerPage(client: $client, clipId: $clipId, deviceType: $deviceType) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    title\n"
        + "    geoblocked\n"
        + "    maturityContentRating\n"
        + "    blockedByFsk\n"
        + "    broadcastedOn\n"
        + "    availableTo\n"
        + "    synopsis\n"
        + "    publicationService {\n"
        + "      __typename\n"
        + "      partner\n"
        + "    }\n"
        + "    mediaCollection {\n"
        + "      __typename\n"
        + "      _subtitleWebVTTUrl\n"
        + "      _subtitleUrl\n"
        + "      _mediaArray {\n"
        + "        __typename\n"
        + "        _plugin\n"
        + "        _mediaStreamArray {\n"
        + "          __typename\n"
        + "          _quality\n"
        + "          _stream\n"
        + "        }\n"
        + "      }\n"
        + "      _duration\n"
        + "    }\n"
        + "    playerConfig {\n"
        + "      __typename\n"
        + "      _pixelConfig {\n"
        + "        __typename\n"
        + "        agfMetaDataSDK {\n"
        + "          __typename\n"
        + "          ...NielsenFragment\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    relates {\n"
        + "      __typename\n"
        + "      ...TeaserDetail\n"
        + "    }\n"
        + "    replays {\n"
        + "      __typename\n"
        + "      ...TeaserDetail\n"
        + "    }\n"
        + "    nextBroadcasts {\n"
        + "      __typename\n"
        + "      ...TeaserDetail\n"
        + "    }\n"
        + "    recommendations {\n"
        + "      __typename\n"
        + "      ...TeaserDetail\n"
        + "    }\n"
        + "    image {\n"
        + "      __typename\n"
        + "      ...TeaserZImageFragment\n"
        + "    }\n"
        + "    show {\n"
        + "      __typename\n"
        + "      title\n"
        + "      image {\n"
        + "        __typename\n"
        + "        ...TeaserZImageFragment\n"
        + "      }\n"
        + "    }\n"
        + "    tracking {\n"
        + "      __typename\n"
        + "      ...TrackingFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment NielsenFragment on AgfMetaDataSDK {\n"
        + "  __typename\n"
        + "  assetid\n"
        + "  type\n"
        + "  program\n"
        + "  title\n"
        + "  length\n"
        + "  livestream\n"
        + "  uurl\n"
        + "  nol_c0\n"
        + "  nol_c2\n"
        + "  nol_c5\n"
        + "  nol_c7\n"
        + "  nol_c8\n"
        + "  nol_c9\n"
        + "  nol_c10\n"
        + "  nol_c12\n"
        + "  nol_c15\n"
        + "  nol_c16\n"
        + "  nol_c18\n"
        + "  nol_c19\n"
        + "}\n"
        + "fragment TeaserDetail on Teaser {\n"
        + "  __typename\n"
        + "  links {\n"
        + "    __typename\n"
        + "    target {\n"
        + "      __typename\n"
        + "      id\n"
        + "      href\n"
        + "    }\n"
        + "  }\n"
        + "  id\n"
        + "  type\n"
        + "  shortTitle\n"
        + "  mediumTitle\n"
        + "  longTitle\n"
        + "  images {\n"
        + "    __typename\n"
        + "    ...TeaserImageFragment\n"
        + "  }\n"
        + "  decor\n"
        + "  duration\n"
        + "  progress\n"
        + "  subtitled\n"
        + "  broadcastedOn\n"
        + "  numberOfClips\n"
        + "  availableTo\n"
        + "  categories\n"
        + "  show {\n"
        + "    __typename\n"
        + "    title\n"
        + "  }\n"
        + "  publicationService {\n"
        + "    __typename\n"
        + "    name\n"
        + "    partner\n"
        + "    id\n"
        + "  }\n"
        + "}\n"
        + "fragment TeaserImageFragment on TeaserImages {\n"
        + "  __typename\n"
        + "  aspect24x9 {\n"
        + "    __typename\n"
        + "    ...TeaserZImageFragment\n"
        + "  }\n"
        + "  aspect16x9 {\n"
        + "    __typename\n"
        + "    ...TeaserZImageFragment\n"
        + "  }\n"
        + "  aspect16x7 {\n"
        + "    __typename\n"
        + "    ...TeaserZImageFragment\n"
        + "  }\n"
        + "  aspect3x4 {\n"
        + "    __typename\n"
        + "    ...TeaserZImageFragment\n"
        + "  }\n"
        + "  aspect1x1 {\n"
        + "    __typename\n"
        + "    ...TeaserZImageFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment TeaserZImageFragment on Image {\n"
        + "  __typename\n"
        + "  src\n"
        + "  title\n"
        + "  producerName\n"
        + "}\n"
        + "fragment TrackingFragment on Tracking {\n"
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

    /**
     * Shared singleton for every instance; the name it returns matches the operation keyword used
     * in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "playerPage";
        }
    };

    /**
     * Built once in the constructor and returned by variables() on every call, so the same query
     * object always sends the same arguments.
     */
    private final PlayerPageQuery.Variables variables;

    /**
     * client and clipId are required plain strings, while deviceType is always a non-null Input
     * wrapper whose presence or absence decides whether the variable is sent at all. For example,
     * passing Input.<String>absent() produces variables holding only client and clipId.
     */
    public PlayerPageQuery(@NotNull final String client, @NotNull final String clipId,
                           @NotNull final Input<String> deviceType) {
        // These checks run before Variables is built, because the Variables constructor stores its
        // arguments without checking them.
        Utils.checkNotNull(client, "client == null");
        Utils.checkNotNull(clipId, "clipId == null");
        Utils.checkNotNull(deviceType, "deviceType == null");
        variables = new Variables(client, clipId, deviceType);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data and the wrapped type are the same class here, so no conversion takes place and the same
     * reference comes back.
     */
    @Override
    public Data wrapData(final Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * Returns a new Data.Mapper on each call. Building it also builds the whole chain of child
     * mappers through the field initializers of each Mapper class.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    /**
     * Alternative to the constructor in which deviceType starts as absent and can be set either
     * from a plain string or from a ready-made Input.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Collects arguments through chained setters until build(). client and clipId start unset, and
     * build() is the only place that notices if one of them was never given.
     */
    public static final class Builder {

        @NotNull
        private String client;
        @NotNull
        private String clipId;
        /**
         * Starts absent, so a builder that never touches deviceType yields variables without a
         * deviceType entry, and the variables marshaller then skips that field.
         */
        private Input<String> deviceType = Input.<String>absent();

        Builder() {

        }

        /**
         * Stores the value without checking it; a null here is reported only when build() runs.
         */
        public Builder client(@NotNull final String client) {
            this.client = client;
            return this;
        }

        public Builder clipId(@NotNull final String clipId) {
            this.clipId = clipId;
            return this;
        }

        /**
         * Input.fromNullable marks the value as defined even when it is null. After this call, a
         * null argument is therefore sent as an explicit null instead of being omitted;
         * deviceTypeInput(Input.<String>absent()) restores the omitted state.
         */
        public Builder deviceType(@Nullable final String deviceType) {
            this.deviceType = Input.<String>fromNullable(deviceType);
            return this;
        }

        /**
         * Takes the wrapper itself, which lets a caller choose absent or defined explicitly. A
         * null wrapper is rejected at once instead of at build().
         */
        public Builder deviceTypeInput(@NotNull final Input<String> deviceType) {
            this.deviceType = Utils.checkNotNull(deviceType, "deviceType == null");
            return this;
        }

        /**
         * Fails if client or clipId was never set, using the same messages as the constructor. The
         * constructor then repeats those two checks and also checks the deviceType wrapper, which
         * the builder never leaves null.
         */
        public PlayerPageQuery build() {
            Utils.checkNotNull(client, "client == null");
            Utils.checkNotNull(clipId, "clipId == null");
            return new PlayerPageQuery(client, clipId, deviceType);
        }
    }

    /**
     * Immutable argument set with three views: typed accessors for callers, an ordered map from
     * valueMap(), and a marshaller that writes the request. The map and the marshaller both skip
     * deviceType when its Input is absent, so the three views always agree.
     */
    public static final class Variables extends Operation.Variables {

        @NotNull
        private final String client;

        @NotNull
        private final String clipId;

        /**
         * Kept as the wrapper rather than the bare value, so the difference between absent and
         * explicitly null survives until the map and the marshaller are built.
         */
        private final Input<String> deviceType;

        /**
         * LinkedHashMap keeps insertion order, so entries come out as client, clipId and then
         * deviceType if present. Being transient, the map is left out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        /**
         * Package-private and reached only through PlayerPageQuery's constructor, which has
         * already rejected null client, clipId and deviceType. The constructor relies on that and
         * does no checks of its own.
         */
        Variables(@NotNull final String client, @NotNull final String clipId, final Input<String> deviceType) {
            this.client = client;
            this.clipId = clipId;
            this.deviceType = deviceType;
            this.valueMap.put("client", client);
            this.valueMap.put("clipId", clipId);
            // Only a defined Input adds an entry. A defined Input holding null adds the key with a
            // null value, while an absent Input leaves the key out. So absent gives a two-entry
            // map, and fromNullable(null) gives three entries with deviceType mapped to null.
            if (deviceType.defined) {
                this.valueMap.put("deviceType", deviceType.value);
            }
        }

        @NotNull
        public String client() {
            return client;
        }

        @NotNull
        public String clipId() {
            return clipId;
        }

        /**
         * Returns the wrapper, so callers can test defined before reading value instead of
         * mistaking an absent variable for a null one.
         */
        public Input<String> deviceType() {
            return deviceType;
        }

        /**
         * Hands out a read-only view of the internal map rather than the map itself, so callers
         * cannot add or remove variables after construction.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes the variables in the same order as the map. A new marshaller object is made per
         * call, but it reads the same final fields each time.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(final InputFieldWriter writer) throws IOException {
                    // client and clipId go out as the ID custom scalar, matching the ID! types
                    // declared in QUERY_DOCUMENT, while deviceType further down is written as a
                    // plain string.
                    writer.writeCustom("client", CustomType.ID, client);
                    writer.writeCustom("clipId", CustomType.ID, clipId);
                    // Follows the same rule as the map: an absent Input omits the field, and a
                    // defined Input writes its value even when that value is null.
                    if (Variables.this.deviceType.defined) {
                        writer.writeString("deviceType", Variables.this.deviceType.value);
                    }
                }
            };
        }
    }

    /**
     * Root of the response tree, holding the single nullable playerPage object. Data.Mapper is the
     * entry point the runtime calls to turn a reply into this tree, and marshaller() turns the
     * tree back into writer calls.
     */
    public static class Data implements Operation.Data {

        /**
         * One entry describes the root field. Its response key and field name are both playerPage.
         * Each of its three arguments points at the operation variable of the same name through
         * kind Variable, and the flag true marks the field as optional. Both the mapper and the
         * marshaller reach this descriptor through index 0.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forObject("playerPage", "playerPage", new UnmodifiableMapBuilder<String, Object>(3)
                .put("client", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "client").build()
                    ).put("clipId", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "clipId").build()
                    ).put("deviceType", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "deviceType").build()
                    ).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns null for playerPage, which the optional flag in
         * $responseFields allows.
         */
        @Nullable
        final PlayerPage playerPage;

        /**
         * Lazily built text cache. It is volatile so that a string built by one thread is seen
         * whole by others. A race can only build the same string twice, because playerPage is
         * final.
         */
        private volatile String $toString;

        /**
         * Cached hash value, meaningful only once $hashCodeMemoized reads true.
         */
        private volatile int $hashCode;

        /**
         * Written after $hashCode. Because both fields are volatile, any thread that reads true
         * here also sees the stored hash value.
         */
        private volatile boolean $hashCodeMemoized;

        public Data(@Nullable final PlayerPage playerPage) {
            this.playerPage = playerPage;
        }

        @Nullable
        public PlayerPage playerPage() {
            return this.playerPage;
        }

        /**
         * Writes playerPage back through its own marshaller. It passes null in place of a
         * marshaller when playerPage is missing, and uses the same descriptor the mapper reads.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeObject($responseFields[0], playerPage != null ? playerPage.marshaller() : null);
                }
            };
        }

        /**
         * Built on the first call and reused afterwards. The first call runs playerPage's own
         * toString, and so walks the whole nested tree once.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                    + "playerPage=" + playerPage
                    + "}";
            }
            return $toString;
        }

        /**
         * Two Data objects are equal when both playerPage values are null or the two are equal.
         * The second case compares the whole nested tree field by field.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.playerPage == null) ? (that.playerPage == null) : this.playerPage.equals(that.playerPage));
            }
            return false;
        }

        /**
         * Uses the same multiply-then-xor scheme as every type here: start at 1, multiply by
         * 1000003, and xor in each field's hash, using 0 for null. For a null playerPage the
         * result is 1 * 1000003 ^ 0 = 1000003. Int overflow wraps silently, and that is accepted.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (playerPage == null) ? 0 : playerPage.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds only its child mapper, which is built once and reused for every map call on this
         * instance.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {

            final PlayerPage.Mapper playerPageFieldMapper = new PlayerPage.Mapper();

            @Override
            public Data map(final ResponseReader reader) {
                // The nested object is mapped by the shared PlayerPage mapper. The result may be
                // null, which the Data constructor accepts without a check.
                final PlayerPage playerPage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PlayerPage>() {
                    @Override
                    public PlayerPage read(final ResponseReader reader) {
                        return playerPageFieldMapper.map(reader);
                    }
                });
                return new Data(playerPage);
            }
        }
    }

    /**
     * Typed view of the playerPage object: scalar fields, nested objects and four teaser lists.
     * The order of its $responseFields sets the index that every reader and writer uses. The
     * optional flag of each entry matches whether the constructor accepts null for that field.
     */
    public static class PlayerPage {

        /**
         * Nineteen entries, at indexes 0 to 18, in the same order as the selection in
         * QUERY_DOCUMENT; the fourth argument is the optional flag. The six entries marked false
         * are __typename, id, title, publicationService, playerConfig and tracking, and each has a
         * checkNotNull call in the constructor. id is declared as the ID custom type, so it goes
         * through the custom-type reader and writer rather than the string ones.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections
                .<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("geoblocked", "geoblocked", null, true, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forString("maturityContentRating", "maturityContentRating", null, true, Collections.<ResponseField
                    .Condition>emptyList()),
            ResponseField.forBoolean("blockedByFsk", "blockedByFsk", null, true, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forString("broadcastedOn", "broadcastedOn", null, true, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forString("availableTo", "availableTo", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("synopsis", "synopsis", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("publicationService", "publicationService", null, false, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forObject("mediaCollection", "mediaCollection", null, true, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forObject("playerConfig", "playerConfig", null, false, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forList("relates", "relates", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("replays", "replays", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("nextBroadcasts", "nextBroadcasts", null, true, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forList("recommendations", "recommendations", null, true, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("show", "show", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Type name reported by the server. It is kept so it can be written back, and it takes
         * part in equals and hashCode like any other field.
         */
        @NotNull
        final String __typename;

        /**
         * Read through the ID custom type but held as a String, so callers get the raw identifier
         * text.
         */
        @NotNull
        final String id;

        @NotNull
        final String title;

        /**
         * Boxed Boolean, so a missing value stays null instead of turning into false.
         */
        @Nullable
        final Boolean geoblocked;

        @Nullable
        final String maturityContentRating;

        @Nullable
        final Boolean blockedByFsk;

        /**
         * Kept as the raw string the server sends; nothing in this class parses it, and the same
         * holds for availableTo.
         */
        @Nullable
        final String broadcastedOn;

        @Nullable
        final String availableTo;

        @Nullable
        final String synopsis;

        /**
         * Required, and the constructor enforces it, so the marshaller can call
         * publicationService.marshaller() without a null check.
         */
        @NotNull
        final PublicationService publicationService;

        /**
         * Optional; the marshaller writes null for it, and equals and hashCode treat null as a
         * value of its own.
         */
        @Nullable
        final MediaCollection mediaCollection;

        @NotNull
        final PlayerConfig playerConfig;

        /**
         * Holds the list reference passed to the constructor. Because toString and hashCode are
         * cached, the list must not be changed after construction, or the cached values would no
         * longer match its contents; the same applies to every list here.
         */
        @Nullable
        final List<Relate> relates;

        @Nullable
        final List<Replay> replays;

        @Nullable
        final List<NextBroadcast> nextBroadcasts;

        @Nullable
        final List<Recommendation> recommendations;

        /**
         * Page-level image of type Image. It is distinct from Show's image, which uses Image1 even
         * though both wrap the same fragment.
         */
        @Nullable
        final Image image;

        /**
         * The whole show object is optional here, even though Show itself requires its title and
         * image once present.
         */
        @Nullable
        final Show show;

        /**
         * Required, like publicationService and playerConfig, so its marshaller is called without
         * a null check.
         */
        @NotNull
        final Tracking tracking;

        /**
         * Same lazy caches as in Data: the string is built once, and the hash is published through
         * the flag written after it.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Receives all nineteen values in the order of $responseFields. Required fields are
         * checked in parameter order, so the first missing one is named in the failure message.
         * Nullable fields and lists are stored without checks.
         */
        public PlayerPage(@NotNull final String __typename, @NotNull final String id,
                          @NotNull final String title, @Nullable final Boolean geoblocked,
                          @Nullable final String maturityContentRating, @Nullable final Boolean blockedByFsk,
                          @Nullable final String broadcastedOn, @Nullable final String availableTo,
                          @Nullable final String synopsis, @NotNull final PublicationService publicationService,
                          @Nullable final MediaCollection mediaCollection,
                          @NotNull final PlayerConfig playerConfig,
                          @Nullable final List<Relate> relates,
                          @Nullable final List<Replay> replays,
                          @Nullable final List<NextBroadcast> nextBroadcasts,
                          @Nullable final List<Recommendation> recommendations,
                          @Nullable final Image image, @Nullable final Show show,
                          @NotNull final Tracking tracking) {
            // Utils.checkNotNull returns its argument, which lets the check and the assignment
            // share one line.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.title = Utils.checkNotNull(title, "title == null");
            // Optional scalars are taken as given, and null stays null.
            this.geoblocked = geoblocked;
            this.maturityContentRating = maturityContentRating;
            this.blockedByFsk = blockedByFsk;
            this.broadcastedOn = broadcastedOn;
            this.availableTo = availableTo;
            this.synopsis = synopsis;
            // A reply without publicationService ends here with the message "publicationService ==
            // null", not inside the mapper.
            this.publicationService = Utils.checkNotNull(publicationService, "publicationService == null");
            this.mediaCollection = mediaCollection;
            this.playerConfig = Utils.checkNotNull(playerConfig, "playerConfig == null");
            // The four teaser lists keep the references passed in, in the order the server sent
            // their elements.
            this.relates = relates;
            this.replays = replays;
            this.nextBroadcasts = nextBroadcasts;
            this.recommendations = recommendations;
            this.image = image;
            this.show = show;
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

        @Nullable
        public Boolean geoblocked() {
            return this.geoblocked;
        }

        @Nullable
        public String maturityContentRating() {
            return this.maturityContentRating;
        }

        @Nullable
        public Boolean blockedByFsk() {
            return this.blockedByFsk;
        }

        @Nullable
        public String broadcastedOn() {
            return this.broadcastedOn;
        }

        @Nullable
        public String availableTo() {
            return this.availableTo;
        }

        @Nullable
        public String synopsis() {
            return this.synopsis;
        }

        @NotNull
        public PublicationService publicationService() {
            return this.publicationService;
        }

        @Nullable
        public MediaCollection mediaCollection() {
            return this.mediaCollection;
        }

        @NotNull
        public PlayerConfig playerConfig() {
            return this.playerConfig;
        }

        @Nullable
        public List<Relate> relates() {
            return this.relates;
        }

        @Nullable
        public List<Replay> replays() {
            return this.replays;
        }

        @Nullable
        public List<NextBroadcast> nextBroadcasts() {
            return this.nextBroadcasts;
        }

        @Nullable
        public List<Recommendation> recommendations() {
            return this.recommendations;
        }

        @Nullable
        public Image image() {
            return this.image;
        }

        @Nullable
        public Show show() {
            return this.show;
        }

        @NotNull
        public Tracking tracking() {
            return this.tracking;
        }

        /**
         * Writes each field using the descriptor at the same index the mapper reads. Optional
         * objects become null, and required ones call their own marshaller. The casts in the list
         * writers are unchecked because ListWriter hands its items over as a raw List.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    // The order of these writes follows the indexes 0 to 18, so adding a field
                    // means adding an entry to $responseFields and a matching call here and in the
                    // mapper.
                    writer.writeString($responseFields[0], __typename);
                    // The cast matches index 1, which was built with forCustomType, and lets
                    // writeCustom encode id as the ID scalar.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], title);
                    // writeBoolean takes the boxed value, so a null geoblocked is passed on as
                    // null.
                    writer.writeBoolean($responseFields[3], geoblocked);
                    writer.writeString($responseFields[4], maturityContentRating);
                    writer.writeBoolean($responseFields[5], blockedByFsk);
                    writer.writeString($responseFields[6], broadcastedOn);
                    writer.writeString($responseFields[7], availableTo);
                    writer.writeString($responseFields[8], synopsis);
                    // publicationService is guaranteed non-null by the constructor, so it is
                    // marshalled directly.
                    writer.writeObject($responseFields[9], publicationService.marshaller());
                    // mediaCollection may be null, and then null is passed instead of a
                    // marshaller.
                    writer.writeObject($responseFields[10], mediaCollection != null ? mediaCollection.marshaller() : null);
                    writer.writeObject($responseFields[11], playerConfig.marshaller());
                    // Each related teaser is written as one object through its own marshaller.
                    // That marshaller writes __typename and then the TeaserDetail fields directly
                    // into the item.
                    writer.writeList($responseFields[12], relates, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Unchecked cast of the raw items back to the element type; the list
                            // writer receives the relates list itself.
                            for (Relate relate : (List<Relate>) items) {
                                listItemWriter.writeObject(relate.marshaller());
                            }
                        }
                    });
                    writer.writeList($responseFields[13], replays, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Replay replay : (List<Replay>) items) {
                                listItemWriter.writeObject(replay.marshaller());
                            }
                        }
                    });
                    writer.writeList($responseFields[14], nextBroadcasts, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (NextBroadcast nextBroadcast : (List<NextBroadcast>) items) {
                                listItemWriter.writeObject(nextBroadcast.marshaller());
                            }
                        }
                    });
                    writer.writeList($responseFields[15], recommendations, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Recommendation recommendation : (List<Recommendation>) items) {
                                listItemWriter.writeObject(recommendation.marshaller());
                            }
                        }
                    });
                    // image and show are optional, so null is passed instead of a marshaller,
                    // whereas tracking on the next line is never null.
                    writer.writeObject($responseFields[16], image != null ? image.marshaller() : null);
                    writer.writeObject($responseFields[17], show != null ? show.marshaller() : null);
                    writer.writeObject($responseFields[18], tracking.marshaller());
                }
            };
        }

        /**
         * Cached after the first call. Joining the nested objects and lists calls their own
         * toString methods, which are cached in turn.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PlayerPage{"
                    + "__typename=" + __typename + ", "
                    + "id=" + id + ", "
                    + "title=" + title + ", "
                    + "geoblocked=" + geoblocked + ", "
                    + "maturityContentRating=" + maturityContentRating + ", "
                    + "blockedByFsk=" + blockedByFsk + ", "
                    + "broadcastedOn=" + broadcastedOn + ", "
                    + "availableTo=" + availableTo + ", "
                    + "synopsis=" + synopsis + ", "
                    + "publicationService=" + publicationService + ", "
                    + "mediaCollection=" + mediaCollection + ", "
                    + "playerConfig=" + playerConfig + ", "
                    + "relates=" + relates + ", "
                    + "replays=" + replays + ", "
                    + "nextBroadcasts=" + nextBroadcasts + ", "
                    + "recommendations=" + recommendations + ", "
                    + "image=" + image + ", "
                    + "show=" + show + ", "
                    + "tracking=" + tracking
                    + "}";
            }
            return $toString;
        }

        /**
         * Compares every field. Required fields use equals directly because they can never be
         * null, and optional ones use a null-safe ternary. Lists compare with List.equals, element
         * by element in order, so the same teasers in another order are not equal.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PlayerPage) {
                PlayerPage that = (PlayerPage) o;
                // Short-circuits on the first differing field, so the cheap string fields at the
                // front usually decide a mismatch before the nested objects are compared.
                return this.__typename.equals(that.__typename)
                    && this.id.equals(that.id)
                    && this.title.equals(that.title)
                    && ((this.geoblocked == null) ? (that.geoblocked == null) : this.geoblocked.equals(that.geoblocked))
                    && ((this.maturityContentRating == null) ? (that.maturityContentRating == null) : this
                    .maturityContentRating.equals(that.maturityContentRating))
                    && ((this.blockedByFsk == null) ? (that.blockedByFsk == null) : this.blockedByFsk.equals(that.blockedByFsk))
                    && ((this.broadcastedOn == null) ? (that.broadcastedOn == null) : this.broadcastedOn.equals(that
                    .broadcastedOn))
                    && ((this.availableTo == null) ? (that.availableTo == null) : this.availableTo.equals(that.availableTo))
                    && ((this.synopsis == null) ? (that.synopsis == null) : this.synopsis.equals(that.synopsis))
                    && this.publicationService.equals(that.publicationService)
                    && ((this.mediaCollection == null) ? (that.mediaCollection == null) : this.mediaCollection.equals(that
                    .mediaCollection))
                    && this.playerConfig.equals(that.playerConfig)
                    && ((this.relates == null) ? (that.relates == null) : this.relates.equals(that.relates))
                    && ((this.replays == null) ? (that.replays == null) : this.replays.equals(that.replays))
                    && ((this.nextBroadcasts == null) ? (that.nextBroadcasts == null) : this.nextBroadcasts.equals(that
                    .nextBroadcasts))
                    && ((this.recommendations == null) ? (that.recommendations == null) : this.recommendations.equals(that
                    .recommendations))
                    && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
                    && ((this.show == null) ? (that.show == null) : this.show.equals(that.show))
                    && this.tracking.equals(that.tracking);
            } {
                // Reached only when o is not a PlayerPage, because the matching branch has already
                // returned.
                return false;
            }
        }

        /**
         * Nineteen rounds of multiply by 1000003 and xor, one per field in declaration order. This
         * keeps it consistent with equals, because equal objects feed identical values in the same
         * order.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Required fields are hashed directly, since the constructor rules out null.
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                // Optional fields add 0 when null. A null and a value whose hash is 0 therefore
                // mix in the same way, which hashing permits because equals still tells them
                // apart.
                h ^= (geoblocked == null) ? 0 : geoblocked.hashCode();
                h *= 1000003;
                h ^= (maturityContentRating == null) ? 0 : maturityContentRating.hashCode();
                h *= 1000003;
                h ^= (blockedByFsk == null) ? 0 : blockedByFsk.hashCode();
                h *= 1000003;
                h ^= (broadcastedOn == null) ? 0 : broadcastedOn.hashCode();
                h *= 1000003;
                h ^= (availableTo == null) ? 0 : availableTo.hashCode();
                h *= 1000003;
                h ^= (synopsis == null) ? 0 : synopsis.hashCode();
                h *= 1000003;
                h ^= publicationService.hashCode();
                h *= 1000003;
                h ^= (mediaCollection == null) ? 0 : mediaCollection.hashCode();
                h *= 1000003;
                h ^= playerConfig.hashCode();
                h *= 1000003;
                h ^= (relates == null) ? 0 : relates.hashCode();
                h *= 1000003;
                h ^= (replays == null) ? 0 : replays.hashCode();
                h *= 1000003;
                h ^= (nextBroadcasts == null) ? 0 : nextBroadcasts.hashCode();
                h *= 1000003;
                h ^= (recommendations == null) ? 0 : recommendations.hashCode();
                h *= 1000003;
                h ^= (image == null) ? 0 : image.hashCode();
                h *= 1000003;
                h ^= (show == null) ? 0 : show.hashCode();
                h *= 1000003;
                h ^= tracking.hashCode();
                // Stored before the flag is set, so a thread that sees the flag also sees this
                // value.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one child mapper per nested type. Each is built once together with this mapper and
         * reused for every object and list element it maps.
         */
        public static final class Mapper implements ResponseFieldMapper<PlayerPage> {

            final PublicationService.Mapper publicationServiceFieldMapper = new PublicationService.Mapper();

            final MediaCollection.Mapper mediaCollectionFieldMapper = new MediaCollection.Mapper();

            final PlayerConfig.Mapper playerConfigFieldMapper = new PlayerConfig.Mapper();

            final Relate.Mapper relateFieldMapper = new Relate.Mapper();

            final Replay.Mapper replayFieldMapper = new Replay.Mapper();

            final NextBroadcast.Mapper nextBroadcastFieldMapper = new NextBroadcast.Mapper();

            final Recommendation.Mapper recommendationFieldMapper = new Recommendation.Mapper();

            final Image.Mapper imageFieldMapper = new Image.Mapper();

            final Show.Mapper showFieldMapper = new Show.Mapper();

            final Tracking.Mapper trackingFieldMapper = new Tracking.Mapper();

            /**
             * Reads the fields strictly by $responseFields index and passes them by position to
             * the constructor. A missing required field therefore fails in the constructor's null
             * check, not here.
             */
            @Override
            public PlayerPage map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The cast is needed because readCustomType takes a CustomTypeField, which
                // forCustomType built at index 1; the ID value arrives as a String.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String title = reader.readString($responseFields[2]);
                final Boolean geoblocked = reader.readBoolean($responseFields[3]);
                final String maturityContentRating = reader.readString($responseFields[4]);
                final Boolean blockedByFsk = reader.readBoolean($responseFields[5]);
                final String broadcastedOn = reader.readString($responseFields[6]);
                final String availableTo = reader.readString($responseFields[7]);
                final String synopsis = reader.readString($responseFields[8]);
                // Each nested object is mapped through its own shared child mapper. The anonymous
                // ObjectReader only forwards the nested reader to that mapper.
                final PublicationService publicationService = reader.readObject($responseFields[9], new ResponseReader
                    .ObjectReader<PublicationService>() {
                    @Override
                    public PublicationService read(final ResponseReader reader) {
                        return publicationServiceFieldMapper.map(reader);
                    }
                });
                // mediaCollection is optional, so a null result here is valid and passes through
                // to the constructor.
                final MediaCollection mediaCollection = reader.readObject($responseFields[10], new ResponseReader
                    .ObjectReader<MediaCollection>() {
                    @Override
                    public MediaCollection read(final ResponseReader reader) {
                        return mediaCollectionFieldMapper.map(reader);
                    }
                });
                // playerConfig is required. A null result here is rejected later by the
                // constructor, once all other fields have been read.
                final PlayerConfig playerConfig = reader.readObject($responseFields[11], new ResponseReader
                    .ObjectReader<PlayerConfig>() {
                    @Override
                    public PlayerConfig read(final ResponseReader reader) {
                        return playerConfigFieldMapper.map(reader);
                    }
                });
                // readList calls the ListReader once per element. Each element is then read as an
                // object and mapped by the shared Relate mapper, so the list keeps the server's
                // order.
                final List<Relate> relates = reader.readList($responseFields[12], new ResponseReader.ListReader<Relate>() {
                    @Override
                    public Relate read(final ResponseReader.ListItemReader listItemReader) {
                        // The list item reader gives a nested reader for the element's object,
                        // which then goes to the Relate mapper.
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Relate>() {
                            @Override
                            public Relate read(final ResponseReader reader) {
                                return relateFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final List<Replay> replays = reader.readList($responseFields[13], new ResponseReader.ListReader<Replay>() {
                    @Override
                    public Replay read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Replay>() {
                            @Override
                            public Replay read(final ResponseReader reader) {
                                return replayFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Same list pattern as relates and replays, with NextBroadcast elements and their
                // own shared mapper.
                final List<NextBroadcast> nextBroadcasts = reader.readList($responseFields[14], new ResponseReader
                    .ListReader<NextBroadcast>() {
                    @Override
                    public NextBroadcast read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<NextBroadcast>() {
                            @Override
                            public NextBroadcast read(final ResponseReader reader) {
                                return nextBroadcastFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final List<Recommendation> recommendations = reader.readList($responseFields[15], new ResponseReader
                    .ListReader<Recommendation>() {
                    @Override
                    public Recommendation read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Recommendation>() {
                            @Override
                            public Recommendation read(final ResponseReader reader) {
                                return recommendationFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The page image uses Image's mapper, while Show maps its own image with Image1's
                // mapper.
                final Image image = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<Image>() {
                    @Override
                    public Image read(final ResponseReader reader) {
                        return imageFieldMapper.map(reader);
                    }
                });
                final Show show = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<Show>() {
                    @Override
                    public Show read(final ResponseReader reader) {
                        return showFieldMapper.map(reader);
                    }
                });
                // tracking is read last, matching index 18, the final entry of the table.
                final Tracking tracking = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<Tracking>() {
                    @Override
                    public Tracking read(final ResponseReader reader) {
                        return trackingFieldMapper.map(reader);
                    }
                });
                // The argument order must match the constructor's parameter order. Several
                // neighbouring parameters share a type, such as the String and Boolean fields, so
                // swapping two of them would still compile and would silently mix up the values.
                return new PlayerPage(__typename, id, title, geoblocked, maturityContentRating, blockedByFsk, broadcastedOn,
                    availableTo, synopsis, publicationService, mediaCollection, playerConfig, relates, replays, nextBroadcasts,
                    recommendations, image, show, tracking);
            }
        }
    }

    /**
     * Small holder for the publication service object: a required __typename and an optional
     * partner string, the two fields QUERY_DOCUMENT selects here.
     */
    public static class PublicationService {

        /**
         * Two entries: __typename is required, and partner is optional, so partner may come back
         * null.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("partner", "partner", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String __typename;

        /**
         * Null when the server sends no partner; equals and hashCode treat that null as a value of
         * its own.
         */
        @Nullable
        final String partner;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Checks only __typename; partner may be null.
         */
        public PublicationService(@NotNull final String __typename, @Nullable final String partner) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.partner = partner;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String partner() {
            return this.partner;
        }

        /**
         * Writes the two strings in index order, passing partner on even when it is null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], partner);
                }
            };
        }

        /**
         * Cached on the first call, like every toString in this class tree; since both fields are
         * final, the text never changes.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PublicationService{"
                    + "__typename=" + __typename + ", "
                    + "partner=" + partner
                    + "}";
            }
            return $toString;
        }

        /**
         * Equal when the type names match and the partners are both null or equal.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PublicationService) {
                PublicationService that = (PublicationService) o;
                return this.__typename.equals(that.__typename)
                    && ((this.partner == null) ? (that.partner == null) : this.partner.equals(that.partner));
            }
            return false;
        }

        /**
         * With a null partner, h = (1000003 ^ __typename.hashCode()) * 1000003, and the final xor
         * with 0 leaves it unchanged.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (partner == null) ? 0 : partner.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Has no state, so one instance can map any number of publication services; a null
         * __typename makes the constructor fail.
         */
        public static final class Mapper implements ResponseFieldMapper<PublicationService> {

            @Override
            public PublicationService map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String partner = reader.readString($responseFields[1]);
                return new PublicationService(__typename, partner);
            }
        }
    }

    /**
     * Playback media data: optional subtitle URLs, an optional list of _mediaArray entries and an
     * optional integer _duration. Only __typename is required, so an object carrying type
     * information alone is still valid.
     */
    public static class MediaCollection {

        /**
         * Five entries. Index 3 is the list of _mediaArray objects, and index 4 is read and
         * written as an Int, not a string.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("_subtitleWebVTTUrl", "_subtitleWebVTTUrl", null, true, Collections.<ResponseField.Condition>emptyList
                ()),
            ResponseField.forString("_subtitleUrl", "_subtitleUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("_mediaArray", "_mediaArray", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("_duration", "_duration", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String __typename;

        @Nullable
        final String _subtitleWebVTTUrl;

        @Nullable
        final String _subtitleUrl;

        /**
         * Kept in the server's order; each element is a _mediaArray with its own optional stream
         * list.
         */
        @Nullable
        final List<_mediaArray> _mediaArray;

        /**
         * Boxed, so a missing duration stays null instead of becoming 0.
         */
        @Nullable
        final Integer _duration;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Checks only __typename; the two URLs, the media list and the duration are all stored as
         * given, null included.
         */
        public MediaCollection(@NotNull final String __typename, @Nullable final String _subtitleWebVTTUrl,
                               @Nullable final String _subtitleUrl,
                               @Nullable final List<_mediaArray> _mediaArray,
                               @Nullable final Integer _duration) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._subtitleWebVTTUrl = _subtitleWebVTTUrl;
            this._subtitleUrl = _subtitleUrl;
            this._mediaArray = _mediaArray;
            this._duration = _duration;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String _subtitleWebVTTUrl() {
            return this._subtitleWebVTTUrl;
        }

        @Nullable
        public String _subtitleUrl() {
            return this._subtitleUrl;
        }

        @Nullable
        public List<_mediaArray> _mediaArray() {
            return this._mediaArray;
        }

        @Nullable
        public Integer _duration() {
            return this._duration;
        }

        /**
         * Writes the media list element by element through each _mediaArray's marshaller, keeping
         * the order of the response.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], _subtitleWebVTTUrl);
                    writer.writeString($responseFields[2], _subtitleUrl);
                    // The loop variable shares its name with the element class, so inside the loop
                    // _mediaArray means the current element, not the field.
                    writer.writeList($responseFields[3], _mediaArray, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (_mediaArray _mediaArray : (List<_mediaArray>) items) {
                                listItemWriter.writeObject(_mediaArray.marshaller());
                            }
                        }
                    });
                    // writeInt takes the boxed value, so a null duration is written as null.
                    writer.writeInt($responseFields[4], _duration);
                }
            };
        }

        /**
         * Includes the full media list, so the first call also builds the text of every nested
         * stream entry.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "MediaCollection{"
                    + "__typename=" + __typename + ", "
                    + "_subtitleWebVTTUrl=" + _subtitleWebVTTUrl + ", "
                    + "_subtitleUrl=" + _subtitleUrl + ", "
                    + "_mediaArray=" + _mediaArray + ", "
                    + "_duration=" + _duration
                    + "}";
            }
            return $toString;
        }

        /**
         * Field by field and null-safe for every field except __typename, which is always present.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MediaCollection) {
                MediaCollection that = (MediaCollection) o;
                return this.__typename.equals(that.__typename)
                    && ((this._subtitleWebVTTUrl == null) ? (that._subtitleWebVTTUrl == null) : this._subtitleWebVTTUrl
                    .equals(that._subtitleWebVTTUrl))
                    && ((this._subtitleUrl == null) ? (that._subtitleUrl == null) : this._subtitleUrl.equals(that._subtitleUrl))
                    && ((this._mediaArray == null) ? (that._mediaArray == null) : this._mediaArray.equals(that._mediaArray))
                    && ((this._duration == null) ? (that._duration == null) : this._duration.equals(that._duration));
            } {
                // Reached only when o is not a MediaCollection, because the matching branch
                // returns first.
                return false;
            }
        }

        /**
         * Five rounds of the shared scheme. With every optional field null, the result is
         * ((((1000003 ^ t) * 1000003) * 1000003) * 1000003) * 1000003, where t is __typename's
         * hash.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (_subtitleWebVTTUrl == null) ? 0 : _subtitleWebVTTUrl.hashCode();
                h *= 1000003;
                h ^= (_subtitleUrl == null) ? 0 : _subtitleUrl.hashCode();
                h *= 1000003;
                h ^= (_mediaArray == null) ? 0 : _mediaArray.hashCode();
                h *= 1000003;
                h ^= (_duration == null) ? 0 : _duration.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Sends each list element to one shared _mediaArray mapper, which in turn maps its own
         * stream list with its own child mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<MediaCollection> {

            /**
             * Built once with this mapper, so mapping a long media list does not create a new
             * mapper per element.
             */
            final _mediaArray.Mapper _mediaArrayFieldMapper = new _mediaArray.Mapper();

            @Override
            public MediaCollection map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String _subtitleWebVTTUrl = reader.readString($responseFields[1]);
                final String _subtitleUrl = reader.readString($responseFields[2]);
                // Reads the media list at index 3; each element is read as an object and turned
                // into a _mediaArray by the shared mapper.
                final List<_mediaArray> _mediaArray = reader.readList($responseFields[3], new ResponseReader.ListReader<_mediaArray>() {
                    @Override
                    public _mediaArray read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<_mediaArray>() {
                            @Override
                            public _mediaArray read(final ResponseReader reader) {
                                return _mediaArrayFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // readInt returns a boxed Integer, which may be null because the field is
                // optional.
                final Integer _duration = reader.readInt($responseFields[4]);
                return new MediaCollection(__typename, _subtitleWebVTTUrl, _subtitleUrl, _mediaArray, _duration);
            }
        }
    }

    /**
     * One entry of the media list: an optional integer _plugin and an optional list of
     * _mediaStreamArray entries.
     */
    public static class _mediaArray {

        /**
         * Three entries: _plugin is read as an Int, and _mediaStreamArray is a list of objects
         * with their own mapper.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("_plugin", "_plugin", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("_mediaStreamArray", "_mediaStreamArray", null, true, Collections
                .<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String __typename;

        /**
         * Boxed Integer, so a missing _plugin is null rather than 0.
         */
        @Nullable
        final Integer _plugin;

        @Nullable
        final List<_mediaStreamArray> _mediaStreamArray;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Checks only __typename; _plugin and the stream list may be null, and the list reference
         * is kept as given.
         */
        public _mediaArray(@NotNull final String __typename, @Nullable final Integer _plugin,
                           @Nullable final List<_mediaStreamArray> _mediaStreamArray) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._plugin = _plugin;
            this._mediaStreamArray = _mediaStreamArray;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public Integer _plugin() {
            return this._plugin;
        }

        @Nullable
        public List<_mediaStreamArray> _mediaStreamArray() {
            return this._mediaStreamArray;
        }

        /**
         * Writes __typename, _plugin and the stream list in index order, each stream entry through
         * its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeInt($responseFields[1], _plugin);
                    // A null stream list is handed to writeList as is, and the item loop below
                    // only runs over the elements of a list that is present.
                    writer.writeList($responseFields[2], _mediaStreamArray, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (_mediaStreamArray _mediaStreamArray : (List<_mediaStreamArray>) items) {
                                listItemWriter.writeObject(_mediaStreamArray.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "_mediaArray{"
                    + "__typename=" + __typename + ", "
                    + "_plugin=" + _plugin + ", "
                    + "_mediaStreamArray=" + _mediaStreamArray
                    + "}";
            }
            return $toString;
        }

        /**
         * Null-safe for _plugin and the stream list; lists compare element by element in order.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof _mediaArray) {
                _mediaArray that = (_mediaArray) o;
                return this.__typename.equals(that.__typename)
                    && ((this._plugin == null) ? (that._plugin == null) : this._plugin.equals(that._plugin))
                    && ((this._mediaStreamArray == null) ? (that._mediaStreamArray == null) : this._mediaStreamArray.equals
                    (that._mediaStreamArray));
            } {
                return false;
            }
        }

        /**
         * Three rounds of multiply and xor; a null _plugin or stream list adds 0 in its round.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (_plugin == null) ? 0 : _plugin.hashCode();
                h *= 1000003;
                h ^= (_mediaStreamArray == null) ? 0 : _mediaStreamArray.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads __typename, _plugin and then the stream list, in the same index order the
         * marshaller writes.
         */
        public static final class Mapper implements ResponseFieldMapper<_mediaArray> {

            final _mediaStreamArray.Mapper _mediaStreamArrayFieldMapper = new _mediaStreamArray.Mapper();

            @Override
            public _mediaArray map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Integer _plugin = reader.readInt($responseFields[1]);
                // Each stream element is read as an object and mapped by the one shared
                // _mediaStreamArray mapper.
                final List<_mediaStreamArray> _mediaStreamArray = reader.readList($responseFields[2], new ResponseReader.ListReader<_mediaStreamArray>() {
                    @Override
                    public _mediaStreamArray read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<_mediaStreamArray>() {
                            @Override
                            public _mediaStreamArray read(final ResponseReader reader) {
                                return _mediaStreamArrayFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new _mediaArray(__typename, _plugin, _mediaStreamArray);
            }
        }
    }

    /**
     * Innermost media item: an optional _quality string and an optional list of plain strings in
     * _stream.
     */
    public static class _mediaStreamArray {

        /**
         * _stream is a list of scalars rather than objects, so it is read and written with string
         * item readers and writers, not with a nested mapper.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("_quality", "_quality", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("_stream", "_stream", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String __typename;

        @Nullable
        final String _quality;

        /**
         * Holds strings in the order the server sent them; individual elements are stored as read,
         * null included.
         */
        @Nullable
        final List<String> _stream;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Checks only __typename; _quality and _stream may be null.
         */
        public _mediaStreamArray(@NotNull final String __typename, @Nullable final String _quality,
                                 @Nullable final List<String> _stream) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._quality = _quality;
            this._stream = _stream;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String _quality() {
            return this._quality;
        }

        @Nullable
        public List<String> _stream() {
            return this._stream;
        }

        /**
         * Writes _quality as a string and then each element of _stream as a string item.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], _quality);
                    writer.writeList($responseFields[2], _stream, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            // Plain strings need no marshaller, so each one goes straight to
                            // writeString on the item writer.
                            for (final String _stream : (List<String>) items) {
                                listItemWriter.writeString(_stream);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "_mediaStreamArray{"
                    + "__typename=" + __typename + ", "
                    + "_quality=" + _quality + ", "
                    + "_stream=" + _stream
                    + "}";
            }
            return $toString;
        }

        /**
         * Two _mediaStreamArray objects are equal only if their stream lists hold equal strings in
         * the same order.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof _mediaStreamArray) {
                _mediaStreamArray that = (_mediaStreamArray) o;
                return this.__typename.equals(that.__typename)
                    && ((this._quality == null) ? (that._quality == null) : this._quality.equals(that._quality))
                    && ((this._stream == null) ? (that._stream == null) : this._stream.equals(that._stream));
            } {
                return false;
            }
        }

        /**
         * Same three-round scheme. The list's own hashCode depends on element order, which matches
         * the order-sensitive equals.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (_quality == null) ? 0 : _quality.hashCode();
                h *= 1000003;
                h ^= (_stream == null) ? 0 : _stream.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Has no child mapper, because every field of this type is a scalar or a list of scalars.
         */
        public static final class Mapper implements ResponseFieldMapper<_mediaStreamArray> {

            @Override
            public _mediaStreamArray map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String _quality = reader.readString($responseFields[1]);
                // Each list element is read directly as a string, with no nested object reader
                // involved.
                final List<String> _stream = reader.readList($responseFields[2], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                return new _mediaStreamArray(__typename, _quality, _stream);
            }
        }
    }

    /**
     * Required wrapper around a required list of _pixelConfig entries. Unlike most lists here,
     * _pixelConfig may not be null.
     */
    public static class PlayerConfig {

        /**
         * Both entries are non-optional, matching the two checks in the constructor.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("_pixelConfig", "_pixelConfig", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String __typename;

        /**
         * Required list, though an empty list passes the constructor's check.
         */
        @NotNull
        final List<_pixelConfig> _pixelConfig;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * A missing list fails with the message "_pixelConfig == null". An empty list is accepted
         * and gives a config with no pixel entries.
         */
        public PlayerConfig(@NotNull final String __typename, @NotNull final List<_pixelConfig> _pixelConfig) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._pixelConfig = Utils.checkNotNull(_pixelConfig, "_pixelConfig == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public List<_pixelConfig> _pixelConfig() {
            return this._pixelConfig;
        }

        /**
         * Writes __typename and then every pixel config object through its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The list is known to be non-null here, since the constructor rejected null.
                    writer.writeList($responseFields[1], _pixelConfig, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (_pixelConfig _pixelConfig : (List<_pixelConfig>) items) {
                                listItemWriter.writeObject(_pixelConfig.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PlayerConfig{"
                    + "__typename=" + __typename + ", "
                    + "_pixelConfig=" + _pixelConfig
                    + "}";
            }
            return $toString;
        }

        /**
         * Compares both required fields directly, because neither can be null.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PlayerConfig) {
                PlayerConfig that = (PlayerConfig) o;
                return this.__typename.equals(that.__typename)
                    && this._pixelConfig.equals(that._pixelConfig);
            } {
                return false;
            }
        }

        /**
         * Two rounds: ((1000003 ^ t) * 1000003) ^ p, where t is the hash of __typename and p the
         * hash of the list.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= _pixelConfig.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one shared _pixelConfig mapper, used for every element of the list.
         */
        public static final class Mapper implements ResponseFieldMapper<PlayerConfig> {

            final _pixelConfig.Mapper _pixelConfigFieldMapper = new _pixelConfig.Mapper();

            @Override
            public PlayerConfig map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // A reply without the list produces null here, and PlayerConfig's constructor then
                // rejects it.
                final List<_pixelConfig> _pixelConfig = reader.readList($responseFields[1], new ResponseReader.ListReader<_pixelConfig>() {
                    @Override
                    public _pixelConfig read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<_pixelConfig>() {
                            @Override
                            public _pixelConfig read(final ResponseReader reader) {
                                return _pixelConfigFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new PlayerConfig(__typename, _pixelConfig);
            }
        }
    }

    /**
     * One pixel configuration holding a required AgfMetaDataSDK object, whose fields come from
     * NielsenFragment.
     */
    public static class _pixelConfig {

        /**
         * Both entries are non-optional, so a pixel config without its AgfMetaDataSDK object
         * cannot be built.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("agfMetaDataSDK", "agfMetaDataSDK", null, false, Collections.<ResponseField.Condition>emptyList
                ())
        };

        @NotNull
        final String __typename;

        /**
         * Required, so the marshaller calls agfMetaDataSDK.marshaller() without a null check.
         */
        @NotNull
        final AgfMetaDataSDK agfMetaDataSDK;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Fails with the matching message if either the type name or the nested object is missing.
         */
        public _pixelConfig(@NotNull final String __typename, @NotNull final AgfMetaDataSDK agfMetaDataSDK) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.agfMetaDataSDK = Utils.checkNotNull(agfMetaDataSDK, "agfMetaDataSDK == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public AgfMetaDataSDK agfMetaDataSDK() {
            return this.agfMetaDataSDK;
        }

        /**
         * Writes __typename and then the nested object through its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeObject($responseFields[1], agfMetaDataSDK.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "_pixelConfig{"
                    + "__typename=" + __typename + ", "
                    + "agfMetaDataSDK=" + agfMetaDataSDK
                    + "}";
            }
            return $toString;
        }

        /**
         * Both fields are required, so equals is called on them directly.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof _pixelConfig) {
                _pixelConfig that = (_pixelConfig) o;
                return this.__typename.equals(that.__typename)
                    && this.agfMetaDataSDK.equals(that.agfMetaDataSDK);
            }
            return false;
        }

        /**
         * Two rounds of the shared scheme; neither field can add the null value 0.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= agfMetaDataSDK.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Maps the nested object with one shared AgfMetaDataSDK mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<_pixelConfig> {

            final AgfMetaDataSDK.Mapper agfMetaDataSDKFieldMapper = new AgfMetaDataSDK.Mapper();

            @Override
            public _pixelConfig map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // A null result here ends in the constructor's check on agfMetaDataSDK.
                final AgfMetaDataSDK agfMetaDataSDK = reader.readObject($responseFields[1], new ResponseReader
                    .ObjectReader<AgfMetaDataSDK>() {
                    @Override
                    public AgfMetaDataSDK read(final ResponseReader reader) {
                        return agfMetaDataSDKFieldMapper.map(reader);
                    }
                });
                return new _pixelConfig(__typename, agfMetaDataSDK);
            }
        }
    }

    /**
     * Object whose fields come entirely from NielsenFragment. It keeps only __typename itself and
     * a Fragments holder that owns the fragment data.
     */
    public static class AgfMetaDataSDK {

        /**
         * The second entry is a fragment marker, not a real field. It reuses the __typename key
         * and lists AgfMetaDataSDK as the only type the fragment applies to. readConditional uses
         * it to pass the reported type name on to the fragment mapper.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"AgfMetaDataSDK"}))
        };

        @NotNull
        final String __typename;

        /**
         * Private, and reached through fragments(), which returns the holder of the fragment data.
         */
        @NotNull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Both the type name and the fragment holder are required; a holder can only exist when
         * its fragment was mapped.
         */
        public AgfMetaDataSDK(@NotNull final String __typename, @NotNull final Fragments fragments) {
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

        /**
         * Writes __typename and then lets the fragment write its own fields into the same writer,
         * so they appear directly in this object rather than under a nested key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Uses the writer given to this marshaller, which is why the fragment's fields
                    // land directly in this object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Includes the fragment holder's text, which shows the NielsenFragment fields.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AgfMetaDataSDK{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * Equal when the type names match and the fragment holders compare equal, which in turn
         * compares the NielsenFragment data.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AgfMetaDataSDK) {
                AgfMetaDataSDK that = (AgfMetaDataSDK) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Same two-round scheme, with the fragment holder's cached hash as the second input.
         */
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

        /**
         * Has one Fragments mapper, reused for each object mapped.
         */
        public static final class Mapper implements ResponseFieldMapper<AgfMetaDataSDK> {

            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public AgfMetaDataSDK map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The type name read for the marker field is passed to the Fragments mapper as
                // conditionalType, together with a reader for the object's fields.
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader
                    .ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AgfMetaDataSDK(__typename, fragments);
            }
        }

        /**
         * Holds the data of each fragment spread in this selection. Here that is only
         * NielsenFragment, which is always present once constructed.
         */
        public static class Fragments {

            /**
             * Required: a holder is never built without its fragment.
             */
            @NotNull
            final NielsenFragment nielsenFragment;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            /**
             * Rejects null, so the Mapper below can only return a holder when the type name
             * matched.
             */
            public Fragments(@NotNull final NielsenFragment nielsenFragment) {
                this.nielsenFragment = Utils.checkNotNull(nielsenFragment, "nielsenFragment == null");
            }

            @NotNull
            public NielsenFragment nielsenFragment() {
                return this.nielsenFragment;
            }

            /**
             * Lets the fragment write its fields into whatever writer the enclosing object passes
             * in.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        // The constructor already rejects null, so the fragment's fields are
                        // always written.
                        final NielsenFragment $nielsenFragment = nielsenFragment;
                        if ($nielsenFragment != null) {
                            $nielsenFragment.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "nielsenFragment=" + nielsenFragment
                        + "}";
                }
                return $toString;
            }

            /**
             * Delegates entirely to the fragment's equals.
             */
            @Override
            public boolean equals(final Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.nielsenFragment.equals(that.nielsenFragment);
                }
                return false;
            }

            /**
             * Single round: 1 * 1000003 = 1000003, then xor with the fragment's hash. A fragment
             * hash of 0 would leave 1000003.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= nielsenFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Maps the fragment only when the reported type is one it applies to. Any other type
             * leaves it null, and the holder cannot be built.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {

                final NielsenFragment.Mapper nielsenFragmentFieldMapper = new NielsenFragment.Mapper();

                /**
                 * conditionalType is the __typename the server reported for this object.
                 */
                @Override
                public Fragments map(final ResponseReader reader, @NotNull final String conditionalType) {
                    NielsenFragment nielsenFragment = null;
                    // A type name not found in NielsenFragment.POSSIBLE_TYPES skips the mapping,
                    // leaves nielsenFragment null and makes the next line fail.
                    if (NielsenFragment.POSSIBLE_TYPES.contains(conditionalType)) {
                        nielsenFragment = nielsenFragmentFieldMapper.map(reader);
                    }
                    // Checked before the constructor runs, so the message names the fragment
                    // rather than the holder.
                    return new Fragments(Utils.checkNotNull(nielsenFragment, "nielsenFragment == null"));
                }
            }
        }
    }

    /**
     * One element of the recommendations list. All its teaser fields come from TeaserDetail and
     * are reached through fragments().teaserDetail(). Relate, Replay and NextBroadcast share this
     * shape but are separate classes, and equals checks the class, so a Recommendation never
     * equals one of them.
     */
    public static class Recommendation {

        /**
         * The fragment marker lists Teaser as the only applicable type, matching the "on Teaser"
         * clause of the TeaserDetail fragment in QUERY_DOCUMENT.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"Teaser"}))
        };

        @NotNull
        final String __typename;

        /**
         * Private, and reached through fragments(); the holder always contains a TeaserDetail.
         */
        @NotNull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Recommendation(@NotNull final String __typename, @NotNull final Fragments fragments) {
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

        /**
         * Writes __typename and then the TeaserDetail fields straight into this list item.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment shares this writer, so the teaser fields are written without a
                    // nested key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Recommendation{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * instanceof Recommendation limits equality to recommendations; a Replay with the same
         * teaser data is not equal.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Recommendation) {
                Recommendation that = (Recommendation) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * ((1000003 ^ t) * 1000003) ^ f, with t the hash of the type name and f the fragment
         * holder's hash; overflow wraps.
         */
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

        /**
         * Used once per element of the recommendations list by PlayerPage's mapper, which holds a
         * single instance of it.
         */
        public static final class Mapper implements ResponseFieldMapper<Recommendation> {

            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Recommendation map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The reported type decides in the Fragments mapper whether TeaserDetail can be
                // read for this element.
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader
                    .ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Recommendation(__typename, fragments);
            }
        }

        /**
         * Holds the TeaserDetail fragment of one recommendation; construction fails without it.
         */
        public static class Fragments {

            @NotNull
            final TeaserDetail teaserDetail;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            /**
             * Rejects null, so any Fragments instance carries teaser data.
             */
            public Fragments(@NotNull final TeaserDetail teaserDetail) {
                this.teaserDetail = Utils.checkNotNull(teaserDetail, "teaserDetail == null");
            }

            @NotNull
            public TeaserDetail teaserDetail() {
                return this.teaserDetail;
            }

            /**
             * Writes the teaser fields into the writer of the enclosing list item.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final TeaserDetail $teaserDetail = teaserDetail;
                        if ($teaserDetail != null) {
                            $teaserDetail.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "teaserDetail=" + teaserDetail
                        + "}";
                }
                return $toString;
            }

            /**
             * Compares only the fragment, since that is the holder's only field.
             */
            @Override
            public boolean equals(final Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.teaserDetail.equals(that.teaserDetail);
                }
                return false;
            }

            /**
             * Single round: 1000003 ^ teaserDetail.hashCode().
             */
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

            /**
             * Reads TeaserDetail only when the reported type is listed in
             * TeaserDetail.POSSIBLE_TYPES.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {

                final TeaserDetail.Mapper teaserDetailFieldMapper = new TeaserDetail.Mapper();

                @Override
                public Fragments map(final ResponseReader reader, @NotNull final String conditionalType) {
                    TeaserDetail teaserDetail = null;
                    // For a reported type outside TeaserDetail.POSSIBLE_TYPES, teaserDetail stays
                    // null and the check below fails.
                    if (TeaserDetail.POSSIBLE_TYPES.contains(conditionalType)) {
                        teaserDetail = teaserDetailFieldMapper.map(reader);
                    }
                    // Fails with "teaserDetail == null" before the constructor runs, so an element
                    // of an unexpected type stops mapping of the whole reply.
                    return new Fragments(Utils.checkNotNull(teaserDetail, "teaserDetail == null"));
                }
            }
        }
    }

    /**
     * One element of the nextBroadcasts list, with the same structure as Recommendation:
     * __typename plus a holder for TeaserDetail.
     */
    public static class NextBroadcast {

        /**
         * Teaser is the only type for which the fragment is read.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"Teaser"}))
        };

        @NotNull
        final String __typename;

        @NotNull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required; a list element whose type did not match TeaserDetail never
         * gets this far.
         */
        public NextBroadcast(@NotNull final String __typename, @NotNull final Fragments fragments) {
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

        /**
         * Writes __typename and then the teaser fields from the fragment into the same item.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "NextBroadcast{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * Equal only to another NextBroadcast with the same type name and teaser data.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof NextBroadcast) {
                NextBroadcast that = (NextBroadcast) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Two rounds of multiply and xor over the type name and the fragment holder.
         */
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

        /**
         * One instance is shared by every element of the nextBroadcasts list.
         */
        public static final class Mapper implements ResponseFieldMapper<NextBroadcast> {

            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public NextBroadcast map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The ConditionalTypeReader forwards the reported type and the reader to the
                // Fragments mapper.
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader
                    .ConditionalTypeReader<Fragments>() {
                    @Override public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new NextBroadcast(__typename, fragments);
            }
        }

        /**
         * Holds the TeaserDetail of one upcoming broadcast.
         */
        public static class Fragments {

            @NotNull
            final TeaserDetail teaserDetail;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            /**
             * A holder without its fragment is rejected here.
             */
            public Fragments(@NotNull final TeaserDetail teaserDetail) {
                this.teaserDetail = Utils.checkNotNull(teaserDetail, "teaserDetail == null");
            }

            @NotNull
            public TeaserDetail teaserDetail() {
                return this.teaserDetail;
            }

            /**
             * Writes the teaser fields of the held fragment into the writer it is given.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final TeaserDetail $teaserDetail = teaserDetail;
                        if ($teaserDetail != null) {
                            $teaserDetail.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "teaserDetail=" + teaserDetail
                        + "}";
                }
                return $toString;
            }

            /**
             * Delegates to TeaserDetail's equals.
             */
            @Override
            public boolean equals(final Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.teaserDetail.equals(that.teaserDetail);
                }
                return false;
            }

            /**
             * 1 * 1000003 xor the fragment's hash.
             */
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

            /**
             * Chooses the fragment by the reported type and fails if it does not apply.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {

                final TeaserDetail.Mapper teaserDetailFieldMapper = new TeaserDetail.Mapper();

                @Override
                public Fragments map(final ResponseReader reader, @NotNull final String conditionalType) {
                    TeaserDetail teaserDetail = null;
                    // Membership in TeaserDetail.POSSIBLE_TYPES decides whether the reader is
                    // consumed for the fragment at all.
                    if (TeaserDetail.POSSIBLE_TYPES.contains(conditionalType)) {
                        teaserDetail = teaserDetailFieldMapper.map(reader);
                    }
                    // A null result here ends mapping with "teaserDetail == null".
                    return new Fragments(Utils.checkNotNull(teaserDetail, "teaserDetail == null"));
                }
            }
        }
    }

    /**
     * One element of the replays list, built the same way as Recommendation and NextBroadcast
     * around TeaserDetail.
     */
    public static class Replay {

        /**
         * Again Teaser is the only applicable type for the fragment marker.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"Teaser"}))
        };

        @NotNull
        final String __typename;

        @NotNull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Rejects a missing type name or fragment holder.
         */
        public Replay(@NotNull final String __typename, @NotNull final Fragments fragments) {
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

        /**
         * The teaser fields are written directly after __typename, with no nested key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Replay{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * A Replay equals only another Replay with equal type name and teaser data.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Replay) {
                Replay that = (Replay) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Two rounds of the shared scheme.
         */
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

        /**
         * Shared by all replay elements that PlayerPage's mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Replay> {

            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Replay map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The reported type goes to the Fragments mapper together with the reader.
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader
                    .ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Replay(__typename, fragments);
            }
        }

        /**
         * Holds the TeaserDetail for one replay.
         */
        public static class Fragments {

            @NotNull
            final TeaserDetail teaserDetail;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            /**
             * A holder always carries a fragment, since null is rejected here.
             */
            public Fragments(@NotNull final TeaserDetail teaserDetail) {
                this.teaserDetail = Utils.checkNotNull(teaserDetail, "teaserDetail == null");
            }

            @NotNull
            public TeaserDetail teaserDetail() {
                return this.teaserDetail;
            }

            /**
             * Writes the fragment's teaser fields into the current item.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final TeaserDetail $teaserDetail = teaserDetail;
                        if ($teaserDetail != null) {
                            $teaserDetail.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "teaserDetail=" + teaserDetail
                        + "}";
                }
                return $toString;
            }

            /**
             * Delegates to the held fragment.
             */
            @Override
            public boolean equals(final Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.teaserDetail.equals(that.teaserDetail);
                }
                return false;
            }

            /**
             * Single round over the fragment's hash.
             */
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

            /**
             * Maps TeaserDetail only for matching types.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {

                final TeaserDetail.Mapper teaserDetailFieldMapper = new TeaserDetail.Mapper();

                @Override
                public Fragments map(final ResponseReader reader, @NotNull final String conditionalType) {
                    TeaserDetail teaserDetail = null;
                    // The check uses the reported type, not the class of this holder.
                    if (TeaserDetail.POSSIBLE_TYPES.contains(conditionalType)) {
                        teaserDetail = teaserDetailFieldMapper.map(reader);
                    }
                    // Fails with the fragment's name in the message when the type did not match.
                    return new Fragments(Utils.checkNotNull(teaserDetail, "teaserDetail == null"));
                }
            }
        }
    }

    /**
     * One element of the relates list, again a __typename plus a TeaserDetail holder.
     */
    public static class Relate {

        /**
         * The fragment applies to Teaser only.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"Teaser"}))
        };

        @NotNull
        final String __typename;

        @NotNull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Both values are required.
         */
        public Relate(@NotNull final String __typename, @NotNull final Fragments fragments) {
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

        /**
         * Writes __typename and then the teaser data into the same item.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Relate{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * Restricted to other Relate instances.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Relate) {
                Relate that = (Relate) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * ((1000003 ^ t) * 1000003) ^ f over the type name and the fragment holder.
         */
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

        /**
         * One instance is held by PlayerPage's mapper and reused for the whole relates list.
         */
        public static final class Mapper implements ResponseFieldMapper<Relate> {

            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Relate map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Passes the reported type on to the Fragments mapper.
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader
                    .ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Relate(__typename, fragments);
            }
        }

        /**
         * Holds the TeaserDetail for one related item.
         */
        public static class Fragments {

            @NotNull
            final TeaserDetail teaserDetail;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            /**
             * Null is rejected.
             */
            public Fragments(@NotNull final TeaserDetail teaserDetail) {
                this.teaserDetail = Utils.checkNotNull(teaserDetail, "teaserDetail == null");
            }

            @NotNull
            public TeaserDetail teaserDetail() {
                return this.teaserDetail;
            }

            /**
             * Writes the teaser fields from the held fragment.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final TeaserDetail $teaserDetail = teaserDetail;
                        if ($teaserDetail != null) {
                            $teaserDetail.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "teaserDetail=" + teaserDetail
                        + "}";
                }
                return $toString;
            }

            /**
             * Compares only the fragment.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.teaserDetail.equals(that.teaserDetail);
                }
                return false;
            }

            /**
             * 1000003 xor the fragment's hash.
             */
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

            /**
             * Reads TeaserDetail when the type matches and fails otherwise.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {

                final TeaserDetail.Mapper teaserDetailFieldMapper = new TeaserDetail.Mapper();

                @Override
                public Fragments map(final ResponseReader reader, @NotNull String conditionalType) {
                    TeaserDetail teaserDetail = null;
                    // A matching type makes the TeaserDetail mapper read the teaser fields from
                    // this reader.
                    if (TeaserDetail.POSSIBLE_TYPES.contains(conditionalType)) {
                        teaserDetail = teaserDetailFieldMapper.map(reader);
                    }
                    // Stops with "teaserDetail == null" for a type outside the fragment's possible
                    // types.
                    return new Fragments(Utils.checkNotNull(teaserDetail, "teaserDetail == null"));
                }
            }
        }
    }

    /**
     * The show the clip belongs to: a required __typename, title and image. Its image uses Image1,
     * a separate class from the page-level Image; both wrap TeaserZImageFragment, but here the
     * image is required.
     */
    public static class Show {

        /**
         * All three entries are non-optional, so a show without a title or image cannot be built.
         * PlayerPage.show itself is optional and may be null as a whole.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("image", "image", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String __typename;

        @NotNull
        final String title;

        /**
         * Required, so a show always has an image, unlike the optional page-level image.
         */
        @NotNull
        final Image1 image;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Checks all three values in order, and the first missing one is named in the message.
         */
        public Show(@NotNull final String __typename, @NotNull final String title, @NotNull final Image1 image) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.title = Utils.checkNotNull(title, "title == null");
            this.image = Utils.checkNotNull(image, "image == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String title() {
            return this.title;
        }

        @NotNull
        public Image1 image() {
            return this.image;
        }

        /**
         * Writes the two strings and then the image through Image1's marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], title);
                    // image is never null here, so its marshaller is called directly.
                    writer.writeObject($responseFields[2], image.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Show{"
                    + "__typename=" + __typename + ", "
                    + "title=" + title + ", "
                    + "image=" + image
                    + "}";
            }
            return $toString;
        }

        /**
         * All three fields are required, so each is compared with equals directly.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Show) {
                Show that = (Show) o;
                return this.__typename.equals(that.__typename)
                    && this.title.equals(that.title)
                    && this.image.equals(that.image);
            }
            return false;
        }

        /**
         * Three rounds of multiply and xor, none of which can take the null value 0.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= image.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one Image1 mapper, reused for each show it maps.
         */
        public static final class Mapper implements ResponseFieldMapper<Show> {

            /**
             * Named after Image1, the class it maps, to tell it apart from PlayerPage's
             * imageFieldMapper for Image.
             */
            final Image1.Mapper image1FieldMapper = new Image1.Mapper();

            @Override
            public Show map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String title = reader.readString($responseFields[1]);
                // A missing image produces null here, and Show's constructor then rejects it.
                final Image1 image = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Image1>() {
                    @Override
                    public Image1 read(final ResponseReader reader) {
                        return image1FieldMapper.map(reader);
                    }
                });
                return new Show(__typename, title, image);
            }
        }
    }

    /**
     * Image of a show. Its fields come from TeaserZImageFragment through fragments().
     */
    public static class Image1 {

        /**
         * The fragment marker lists Image as its only applicable type, matching the "on Image"
         * clause of TeaserZImageFragment.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"Image"}))
        };

        @NotNull
        final String __typename;

        @NotNull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Rejects a missing type name or fragment holder.
         */
        public Image1(@NotNull final String __typename, @NotNull final Fragments fragments) {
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

        /**
         * Writes __typename and then the image fragment's fields into the same object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Image1{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * An Image1 is never equal to an Image, even with the same fragment data, because
         * instanceof checks this class.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Image1) {
                Image1 that = (Image1) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Two rounds over the type name and the fragment holder.
         */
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

        /**
         * Maps an Image1 through its Fragments mapper, using the reported type to pick the
         * fragment.
         */
        public static final class Mapper implements ResponseFieldMapper<Image1> {

            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Image1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader
                    .ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Image1(__typename, fragments);
            }
        }

        /**
         * Holds the TeaserZImageFragment of a show image.
         */
        public static class Fragments {

            @NotNull
            final TeaserZImageFragment teaserZImageFragment;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(@NotNull final TeaserZImageFragment teaserZImageFragment) {
                this.teaserZImageFragment = Utils.checkNotNull(teaserZImageFragment, "teaserZImageFragment == null");
            }

            @NotNull
            public TeaserZImageFragment teaserZImageFragment() {
                return this.teaserZImageFragment;
            }

            /**
             * Writes the image fragment's fields into the enclosing image object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final TeaserZImageFragment $teaserZImageFragment = teaserZImageFragment;
                        if ($teaserZImageFragment != null) {
                            $teaserZImageFragment.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "teaserZImageFragment=" + teaserZImageFragment
                        + "}";
                }
                return $toString;
            }

            /**
             * Delegates to TeaserZImageFragment's equals.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.teaserZImageFragment.equals(that.teaserZImageFragment);
                }
                return false;
            }

            /**
             * Single round: 1000003 xor the fragment's hash.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= teaserZImageFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Reads the image fragment only when the reported type is listed in its possible
             * types.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {

                final TeaserZImageFragment.Mapper teaserZImageFragmentFieldMapper = new TeaserZImageFragment.Mapper();

                /**
                 * conditionalType holds the reported type of the image object.
                 */
                @Override
                public Fragments map(ResponseReader reader, @NotNull String conditionalType) {
                    TeaserZImageFragment teaserZImageFragment = null;
                    // If the type does not match, teaserZImageFragment stays null and the next
                    // line fails.
                    if (TeaserZImageFragment.POSSIBLE_TYPES.contains(conditionalType)) {
                        teaserZImageFragment = teaserZImageFragmentFieldMapper.map(reader);
                    }
                    // Fails before construction, naming the missing fragment.
                    return new Fragments(Utils.checkNotNull(teaserZImageFragment, "teaserZImageFragment == null"));
                }
            }
        }
    }

    /**
     * Page-level image of the player page, optional in PlayerPage. It has the same structure as
     * Image1 around TeaserZImageFragment.
     */
    public static class Image {

        /**
         * Image is the only applicable type.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"Image"}))
        };

        @NotNull
        final String __typename;

        @NotNull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Once an image object is present, both its type name and its fragment holder are
         * required.
         */
        public Image(@NotNull final String __typename, @NotNull final Fragments fragments) {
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

        /**
         * Writes __typename and then the image fragment's fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Image{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * Limited to other Image instances.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Image) {
                Image that = (Image) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * ((1000003 ^ t) * 1000003) ^ f.
         */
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

        /**
         * Used by PlayerPage's mapper only when the image field is present.
         */
        public static final class Mapper implements ResponseFieldMapper<Image> {

            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Image map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The reported type decides in the Fragments mapper whether TeaserZImageFragment
                // is read.
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader
                    .ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Image(__typename, fragments);
            }
        }

        /**
         * Holds the TeaserZImageFragment of the page image.
         */
        public static class Fragments {

            @NotNull
            final TeaserZImageFragment teaserZImageFragment;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(@NotNull final TeaserZImageFragment teaserZImageFragment) {
                this.teaserZImageFragment = Utils.checkNotNull(teaserZImageFragment, "teaserZImageFragment == null");
            }

            @NotNull
            public TeaserZImageFragment teaserZImageFragment() {
                return this.teaserZImageFragment;
            }

            /**
             * Writes the image fragment into the enclosing image object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final TeaserZImageFragment $teaserZImageFragment = teaserZImageFragment;
                        if ($teaserZImageFragment != null) {
                            $teaserZImageFragment.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "teaserZImageFragment=" + teaserZImageFragment
                        + "}";
                }
                return $toString;
            }

            /**
             * Delegates to the held fragment.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.teaserZImageFragment.equals(that.teaserZImageFragment);
                }
                return false;
            }

            /**
             * Single round over the fragment's hash.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= teaserZImageFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Maps the image fragment for matching types only.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {

                final TeaserZImageFragment.Mapper teaserZImageFragmentFieldMapper = new TeaserZImageFragment.Mapper();

                @Override
                public Fragments map(ResponseReader reader, @NotNull String conditionalType) {
                    TeaserZImageFragment teaserZImageFragment = null;
                    // Membership in TeaserZImageFragment.POSSIBLE_TYPES decides whether the
                    // fragment is read.
                    if (TeaserZImageFragment.POSSIBLE_TYPES.contains(conditionalType)) {
                        teaserZImageFragment = teaserZImageFragmentFieldMapper.map(reader);
                    }
                    // Stops mapping with "teaserZImageFragment == null" when the type did not
                    // match.
                    return new Fragments(Utils.checkNotNull(teaserZImageFragment, "teaserZImageFragment == null"));
                }
            }
        }
    }

    /**
     * Required tracking object of the page; all its fields come from TrackingFragment through
     * fragments().
     */
    public static class Tracking {

        /**
         * The fragment marker lists Tracking as its only applicable type.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"Tracking"}))
        };

        @NotNull
        final String __typename;

        /**
         * Private, and reached through fragments(); the holder always contains a TrackingFragment.
         */
        @NotNull
        private final Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Both values are required, in line with PlayerPage's non-null tracking field.
         */
        public Tracking(@NotNull final String __typename, @NotNull final Fragments fragments) {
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

        /**
         * Writes __typename and then the tracking fragment's fields into the same object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Tracking{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * Equal only to another Tracking with equal type name and fragment data.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking) {
                Tracking that = (Tracking) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Two rounds of the shared multiply-and-xor scheme.
         */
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

        /**
         * Maps the tracking object through its Fragments mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<Tracking> {

            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Tracking map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Passes the reported type on, so the fragment mapper can check it against the
                // fragment's possible types.
                final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader
                    .ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Tracking(__typename, fragments);
            }
        }

        /**
         * Holds the TrackingFragment of the page's tracking object.
         */
        public static class Fragments {

            @NotNull
            final TrackingFragment trackingFragment;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(@NotNull final TrackingFragment trackingFragment) {
                this.trackingFragment = Utils.checkNotNull(trackingFragment, "trackingFragment == null");
            }

            @NotNull
            public TrackingFragment trackingFragment() {
                return this.trackingFragment;
            }

            /**
             * Writes the tracking fragment's fields into the enclosing tracking object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final TrackingFragment $trackingFragment = trackingFragment;
                        if ($trackingFragment != null) {
                            $trackingFragment.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "trackingFragment=" + trackingFragment
                        + "}";
                }
                return $toString;
            }

            /**
             * Delegates to TrackingFragment's equals.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.trackingFragment.equals(that.trackingFragment);
                }
                return false;
            }

            /**
             * 1000003 xor the fragment's hash.
             */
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

            /**
             * Reads TrackingFragment for matching types and fails otherwise.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {

                final TrackingFragment.Mapper trackingFragmentFieldMapper = new TrackingFragment.Mapper();

                @Override
                public Fragments map(ResponseReader reader, @NotNull String conditionalType) {
                    TrackingFragment trackingFragment = null;
                    // Only a type name found in TrackingFragment.POSSIBLE_TYPES causes the
                    // fragment to be read.
                    if (TrackingFragment.POSSIBLE_TYPES.contains(conditionalType)) {
                        trackingFragment = trackingFragmentFieldMapper.map(reader);
                    }
                    // A null fragment fails here, and since tracking is required, mapping of the
                    // whole page fails with it.
                    return new Fragments(Utils.checkNotNull(trackingFragment, "trackingFragment == null"));
                }
            }
        }
    }
}
