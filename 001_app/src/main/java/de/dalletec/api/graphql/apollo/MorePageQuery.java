/*
 * Defines the morePage GraphQL query: it holds the query text and its three variables, and turns a
 * response into an immutable tree Data → MorePage → Widget (with Teaser list and Pagination) and
 * Tracking. A caller creates an instance through the constructor or the Builder, and Variables
 * exposes the arguments both as a map and as a marshaller that writes them as request input. To
 * parse a response, responseFieldMapper() hands out a Data.Mapper, whose nested Mappers each read
 * their fields by position in their class's $responseFields array. Every value class has a
 * matching marshaller that writes the same fields back in the same positions, and each caches its
 * toString and hashCode. Teaser and Tracking hand their content to the TeaserDetail and
 * TrackingFragment fragment classes, chosen by the __typename the response carries.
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

public final class MorePageQuery implements Query<MorePageQuery.Data, MorePageQuery.Data, MorePageQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is stored as an opaque constant and nothing in
   * this class derives or checks it, so it has to be replaced together with QUERY_DOCUMENT if the
   * query text changes.
   */
  public static final String OPERATION_ID = "dea44b1feeb129e2792a2c5c9897533eda7becae8d38f1ef5e1861d23f868449";

  /**
   * Full query text sent by queryDocument(), with all fragments it spreads (TeaserDetail,
   * TeaserImageFragment, TeaserZImageFragment, TrackingFragment) appended, because a document that
   * spreads a fragment must also define it. The fields selected here have to match the
   * $responseFields arrays below, since the mappers read only what those arrays name.
   */
  public static final String QUERY_DOCUMENT = "query morePage($client: ID!, $compilationId: ID!, $pageNumber: Int) {\n"
      + "  morePage(client: $client, compilationId: $compilationId, pageNumber: $pageNumber) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    title\n"
      + "    widget {\n"
      + "      __typename\n"
      + "      id\n"
      + "      type\n"
      + "      title\n"
      + "      teasers {\n"
      + "        __typename\n"
      + "        ...TeaserDetail\n"
      + "      }\n"
      + "      pagination {\n"
      + "        __typename\n"
      + "        pageSize\n"
      + "        pageNumber\n"
      + "        totalElements\n"
      + "      }\n"
      + "    }\n"
      + "    tracking {\n"
      + "      __typename\n"
      + "      ...TrackingFragment\n"
      + "    }\n"
      + "  }\n"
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
   * Anonymous OperationName whose name() is the operation name "morePage" used in QUERY_DOCUMENT;
   * one shared instance is returned by name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "morePage";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final MorePageQuery.Variables variables;

  /**
   * pageNumber is an Input rather than an Integer so that "not given" (Input.absent()) can be told
   * apart from a value or an explicit null; passing Input.absent() leaves the variable out of the
   * request entirely.
   */
  public MorePageQuery(@NotNull String client, @NotNull String compilationId,
      @NotNull Input<Integer> pageNumber) {
    // These checks guard against a null reference of each argument; an absent pageNumber is still
    // a non-null Input object and passes.
    Utils.checkNotNull(client, "client == null");
    Utils.checkNotNull(compilationId, "compilationId == null");
    Utils.checkNotNull(pageNumber, "pageNumber == null");
    variables = new MorePageQuery.Variables(client, compilationId, pageNumber);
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
  public MorePageQuery.Data wrapData(MorePageQuery.Data data) {
    return data;
  }

  @Override
  public MorePageQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MorePageQuery.Data> responseFieldMapper() {
    // A fresh mapper is created on each call; it and its nested mappers keep no per-response
    // state, only their child mappers.
    return new MorePageQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for the fluent form; client and compilationId must be set before build(),
   * pageNumber may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable collector for the three variables; it is not thread-safe and each setter returns the
   * same Builder so calls can be chained.
   */
  public static final class Builder {
    private @NotNull String client;

    private @NotNull String compilationId;

    /**
     * Starts as absent so that a query built without calling pageNumber(...) sends no pageNumber
     * variable at all.
     */
    private Input<Integer> pageNumber = Input.absent();

    Builder() {
    }

    public Builder client(@NotNull String client) {
      this.client = client;
      return this;
    }

    public Builder compilationId(@NotNull String compilationId) {
      this.compilationId = compilationId;
      return this;
    }

    /**
     * Input.fromNullable wraps even a null argument as a defined input, so pageNumber(null) sends
     * an explicit null, unlike never calling this setter, which omits the variable.
     */
    public Builder pageNumber(@Nullable Integer pageNumber) {
      this.pageNumber = Input.fromNullable(pageNumber);
      return this;
    }

    /**
     * Takes a ready-made Input, which lets a caller pass Input.absent() to reset the variable; a
     * null Input itself is rejected at once rather than at build time.
     */
    public Builder pageNumberInput(@NotNull Input<Integer> pageNumber) {
      this.pageNumber = Utils.checkNotNull(pageNumber, "pageNumber == null");
      return this;
    }

    /**
     * The two required IDs are only checked here, so a Builder missing either fails when built,
     * not when a setter is called.
     */
    public MorePageQuery build() {
      Utils.checkNotNull(client, "client == null");
      Utils.checkNotNull(compilationId, "compilationId == null");
      return new MorePageQuery(client, compilationId, pageNumber);
    }
  }

  /**
   * Immutable holder of the query's variables; valueMap() and marshaller() present the same three
   * values and must be kept in agreement when a variable is added.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String client;

    private final @NotNull String compilationId;

    private final Input<Integer> pageNumber;

    /**
     * Filled once in the constructor; LinkedHashMap keeps insertion order, so the map always lists
     * client, compilationId, then pageNumber when it is present.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String client, @NotNull String compilationId,
        Input<Integer> pageNumber) {
      this.client = client;
      this.compilationId = compilationId;
      this.pageNumber = pageNumber;
      this.valueMap.put("client", client);
      this.valueMap.put("compilationId", compilationId);
      // An absent pageNumber adds no key, so the map then has two entries; a defined Input with
      // null value adds the key mapped to null.
      if (pageNumber.defined) {
        this.valueMap.put("pageNumber", pageNumber.value);
      }
    }

    public @NotNull String client() {
      return client;
    }

    public @NotNull String compilationId() {
      return compilationId;
    }

    public Input<Integer> pageNumber() {
      return pageNumber;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables as request input; client and compilationId go through the ID custom
      // type rather than as plain strings, and the same defined check as in the constructor keeps
      // an absent pageNumber out of the output.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("client", CustomType.ID, client);
          writer.writeCustom("compilationId", CustomType.ID, compilationId);
          if (pageNumber.defined) {
            // For pageNumber(null) this writes a null int, which is how an explicit null reaches
            // the server.
            writer.writeInt("pageNumber", pageNumber.value);
          }
        }
      };
    }
  }

  /**
   * Wrapper for root level query
   */
  public static class Data implements Operation.Data {
    /**
     * Single root field morePage, marked nullable (the true argument); its argument map binds each
     * server argument to the operation variable of the same name, so the values come from
     * Variables at request time rather than being fixed here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("morePage", "morePage", new UnmodifiableMapBuilder<String, Object>(3)
        .put("client", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "client")
        .build())
        .put("compilationId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "compilationId")
        .build())
        .put("pageNumber", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pageNumber")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns no morePage object, which the nullable field above allows.
     */
    final @Nullable MorePageQuery.MorePage morePage;

    /**
     * Cache for toString(); volatile so another thread sees a finished string, and a race only
     * makes two threads build equal strings.
     */
    private transient volatile String $toString;

    /**
     * Cached hash value, only meaningful once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is stored, so a thread that sees true also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable MorePageQuery.MorePage morePage) {
      this.morePage = morePage;
    }

    public @Nullable MorePageQuery.MorePage morePage() {
      return this.morePage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes morePage through its own marshaller, or a null object when it is missing,
          // mirroring the nullable read in Mapper.
          writer.writeObject($responseFields[0], morePage != null ? morePage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // All fields are final, so the string built on first call stays correct for the object's
      // life.
      if ($toString == null) {
        $toString = "Data{"
          + "morePage=" + morePage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MorePageQuery.Data) {
        MorePageQuery.Data that = (MorePageQuery.Data) o;
        // Two Data are equal when both lack morePage or their MorePage objects are equal field by
        // field.
        return ((this.morePage == null) ? (that.morePage == null) : this.morePage.equals(that.morePage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // If another thread already stored a nonzero hash but the flag is not yet visible, the h ==
      // 0 check reuses it instead of recomputing.
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          // Same mixing step as the other value classes: multiply by 1000003, then XOR in the next
          // field's hash. With a null morePage the result is 1 * 1000003 ^ 0 = 1000003.
          h *= 1000003;
          h ^= (morePage == null) ? 0 : morePage.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Top of the parsing chain; the MorePage mapper is built once per Data.Mapper and reused for
     * every response it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<MorePageQuery.Data> {
      final MorePageQuery.MorePage.Mapper morePageFieldMapper = new MorePageQuery.MorePage.Mapper();

      @Override
      public MorePageQuery.Data map(ResponseReader reader) {
        // readObject positions the nested reader on the morePage object and calls the anonymous
        // reader only when the object is present; otherwise morePage stays null.
        final MorePageQuery.MorePage morePage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MorePageQuery.MorePage>() {
          @Override
          public MorePageQuery.MorePage read(ResponseReader reader) {
            return morePageFieldMapper.map(reader);
          }
        });
        return new MorePageQuery.Data(morePage);
      }
    }
  }

  /**
   * The page itself: required id, title and tracking, plus an optional widget that holds the
   * teasers.
   */
  public static class MorePage {
    /**
     * Positions in this array are relied on by both Mapper and marshaller (0 typename, 1 id, 2
     * title, 3 widget, 4 tracking); reordering it without updating both breaks reading and
     * writing. Only widget is marked nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("widget", "widget", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Type name the server reports for this object; it is read and kept but not checked against
     * any expected value.
     */
    final @NotNull String __typename;

    final @NotNull String id;

    final @NotNull String title;

    /**
     * Only nullable child; code using it must handle a page without a widget.
     */
    final @Nullable MorePageQuery.Widget widget;

    final @NotNull MorePageQuery.Tracking tracking;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public MorePage(@NotNull String __typename, @NotNull String id, @NotNull String title,
        @Nullable MorePageQuery.Widget widget, @NotNull MorePageQuery.Tracking tracking) {
      // Required fields are checked here, so a response missing any of them fails while mapping
      // instead of producing a partly filled page.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = Utils.checkNotNull(title, "title == null");
      // widget is the one field stored without a check, matching its nullable declaration.
      this.widget = widget;
      this.tracking = Utils.checkNotNull(tracking, "tracking == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @NotNull String title() {
      return this.title;
    }

    public @Nullable MorePageQuery.Widget widget() {
      return this.widget;
    }

    /**
     * Tracking data
     */
    public @NotNull MorePageQuery.Tracking tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // id is declared with the ID custom type, so it is written through writeCustom with a
          // cast to the custom field type rather than as a plain string.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], title);
          writer.writeObject($responseFields[3], widget != null ? widget.marshaller() : null);
          // tracking needs no null check here because the constructor already refused a null one.
          writer.writeObject($responseFields[4], tracking.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MorePage{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "widget=" + widget + ", "
          + "tracking=" + tracking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MorePageQuery.MorePage) {
        MorePageQuery.MorePage that = (MorePageQuery.MorePage) o;
        // Compares the required fields with equals directly, since the constructor guarantees they
        // are non-null, and only widget needs the null-aware form.
        return this.__typename.equals(that.__typename)
          && this.id.equals(that.id)
          && this.title.equals(that.title)
          && ((this.widget == null) ? (that.widget == null) : this.widget.equals(that.widget))
          && this.tracking.equals(that.tracking);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes the five fields in declaration order; changing that order changes every hash, so
      // cached hashes from older objects must not be compared with new ones.
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= id.hashCode();
          h *= 1000003;
          h ^= title.hashCode();
          h *= 1000003;
          h ^= (widget == null) ? 0 : widget.hashCode();
          h *= 1000003;
          h ^= tracking.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper for each object field so repeated maps reuse them instead of creating
     * new ones per response.
     */
    public static final class Mapper implements ResponseFieldMapper<MorePageQuery.MorePage> {
      final MorePageQuery.Widget.Mapper widgetFieldMapper = new MorePageQuery.Widget.Mapper();

      final MorePageQuery.Tracking.Mapper trackingFieldMapper = new MorePageQuery.Tracking.Mapper();

      @Override
      public MorePageQuery.MorePage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read with the same CustomTypeField cast used by the marshaller, so the reader converts
        // it through the ID custom type adapter.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        // A missing widget object yields null here, which the constructor accepts.
        final MorePageQuery.Widget widget = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<MorePageQuery.Widget>() {
          @Override
          public MorePageQuery.Widget read(ResponseReader reader) {
            return widgetFieldMapper.map(reader);
          }
        });
        // A missing tracking object also yields null, but the constructor then rejects it, so a
        // page without tracking fails to map.
        final MorePageQuery.Tracking tracking = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<MorePageQuery.Tracking>() {
          @Override
          public MorePageQuery.Tracking read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        // Construction is where the required-field checks happen, after all reads have run.
        return new MorePageQuery.MorePage(__typename, id, title, widget, tracking);
      }
    }
  }

  /**
   * A group of teasers on the page, with its type, title and pagination.
   */
  public static class Widget {
    /**
     * Positions used by Mapper and marshaller: 0 typename, 1 id, 2 type, 3 title, 4 teasers, 5
     * pagination. Only the teasers list is nullable; type travels as a string and is converted to
     * WidgetType when read.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("teasers", "teasers", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pagination", "pagination", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    /**
     * Held as the WidgetType enum, while the response and marshaller carry it as its raw string
     * value.
     */
    final @NotNull WidgetType type;

    final @NotNull String title;

    /**
     * May be null when the server sends no list; a present list may also be empty.
     */
    final @Nullable List<MorePageQuery.Teaser> teasers;

    final @NotNull MorePageQuery.Pagination pagination;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Widget(@NotNull String __typename, @NotNull String id, @NotNull WidgetType type,
        @NotNull String title, @Nullable List<MorePageQuery.Teaser> teasers,
        @NotNull MorePageQuery.Pagination pagination) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      // A type string that was absent in the response arrives here as null and is rejected.
      this.type = Utils.checkNotNull(type, "type == null");
      this.title = Utils.checkNotNull(title, "title == null");
      // The list reference from the mapper is stored as is, without a copy.
      this.teasers = teasers;
      this.pagination = Utils.checkNotNull(pagination, "pagination == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    /**
     * Type of the Widget
     */
    public @NotNull WidgetType type() {
      return this.type;
    }

    public @NotNull String title() {
      return this.title;
    }

    /**
     * Teasers information
     */
    public @Nullable List<MorePageQuery.Teaser> teasers() {
      return this.teasers;
    }

    /**
     * Pagination for whole widget
     */
    public @NotNull MorePageQuery.Pagination pagination() {
      return this.pagination;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // Writes the enum back as its raw string, the inverse of the safeValueOf conversion done
          // in Mapper.
          writer.writeString($responseFields[2], type.rawValue());
          writer.writeString($responseFields[3], title);
          // writeList receives the possibly null teasers list; the ListWriter below is only asked
          // to write the items of a present list.
          writer.writeList($responseFields[4], teasers, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each teaser is written as a nested object through its own marshaller, keeping list
              // order.
              for (final MorePageQuery.Teaser $item : (List<MorePageQuery.Teaser>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // pagination is required, so its marshaller is called without a null check.
          writer.writeObject($responseFields[5], pagination.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Widget{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "type=" + type + ", "
          + "title=" + title + ", "
          + "teasers=" + teasers + ", "
          + "pagination=" + pagination
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MorePageQuery.Widget) {
        MorePageQuery.Widget that = (MorePageQuery.Widget) o;
        // The list comparison uses List.equals, so two widgets differ if their teasers appear in a
        // different order.
        return this.__typename.equals(that.__typename)
          && this.id.equals(that.id)
          && this.type.equals(that.type)
          && this.title.equals(that.title)
          && ((this.teasers == null) ? (that.teasers == null) : this.teasers.equals(that.teasers))
          && this.pagination.equals(that.pagination);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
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
          h *= 1000003;
          h ^= pagination.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reuses one teaser mapper for every element of the list and one pagination mapper per
     * Widget.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<MorePageQuery.Widget> {
      final MorePageQuery.Teaser.Mapper teaserFieldMapper = new MorePageQuery.Teaser.Mapper();

      final MorePageQuery.Pagination.Mapper paginationFieldMapper = new MorePageQuery.Pagination.Mapper();

      @Override
      public MorePageQuery.Widget map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The type is read first as a plain string because the response carries it as text.
        final String typeStr = reader.readString($responseFields[2]);
        // A missing string stays null and the conversion is skipped; whatever safeValueOf returns
        // for an unrecognised string is passed on as is.
        final WidgetType type = typeStr != null ? WidgetType.safeValueOf(typeStr) : null;
        final String title = reader.readString($responseFields[3]);
        // Each list element is read as an object through the shared teaser mapper; a missing list
        // gives null for the whole field.
        final List<MorePageQuery.Teaser> teasers = reader.readList($responseFields[4], new ResponseReader.ListReader<MorePageQuery.Teaser>() {
          @Override
          public MorePageQuery.Teaser read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<MorePageQuery.Teaser>() {
              @Override
              public MorePageQuery.Teaser read(ResponseReader reader) {
                return teaserFieldMapper.map(reader);
              }
            });
          }
        });
        // Pagination is read like any nested object; if it is missing the constructor rejects the
        // widget.
        final MorePageQuery.Pagination pagination = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<MorePageQuery.Pagination>() {
          @Override
          public MorePageQuery.Pagination read(ResponseReader reader) {
            return paginationFieldMapper.map(reader);
          }
        });
        // Argument order must match the constructor: typename, id, type, title, teasers,
        // pagination.
        return new MorePageQuery.Widget(__typename, id, type, title, teasers, pagination);
      }
    }
  }

  /**
   * One teaser entry; its actual fields live in the TeaserDetail fragment held by Fragments, not
   * in this class.
   */
  public static class Teaser {
    /**
     * The second entry is a fragment field keyed on __typename with the type condition "Teaser";
     * it does not read a separate JSON field but tells the reader to hand the same object to a
     * fragment mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("Teaser"))
    };

    final @NotNull String __typename;

    /**
     * Private, unlike __typename, so access goes through fragments().
     */
    private final @NotNull MorePageQuery.Teaser.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Teaser(@NotNull String __typename, @NotNull MorePageQuery.Teaser.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull MorePageQuery.Teaser.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written into the same object as __typename, not nested under
          // a separate key, matching how the fragment is spread in the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Teaser{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MorePageQuery.Teaser) {
        MorePageQuery.Teaser that = (MorePageQuery.Teaser) o;
        return this.__typename.equals(that.__typename)
          && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= fragments.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename and then passes the same object to the fragment mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<MorePageQuery.Teaser> {
      final MorePageQuery.Teaser.Fragments.Mapper fragmentsFieldMapper = new MorePageQuery.Teaser.Fragments.Mapper();

      @Override
      public MorePageQuery.Teaser map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional supplies the object's __typename as conditionalType, which the fragment
        // mapper uses to decide whether TeaserDetail applies.
        final MorePageQuery.Teaser.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<MorePageQuery.Teaser.Fragments>() {
          @Override
          public MorePageQuery.Teaser.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new MorePageQuery.Teaser(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into a teaser; here there is only TeaserDetail.
     */
    public static class Fragments {
      final @NotNull TeaserDetail teaserDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull TeaserDetail teaserDetail) {
        this.teaserDetail = Utils.checkNotNull(teaserDetail, "teaserDetail == null");
      }

      public @NotNull TeaserDetail teaserDetail() {
        return this.teaserDetail;
      }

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
        if ($toString == null) {
          $toString = "Fragments{"
            + "teaserDetail=" + teaserDetail
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof MorePageQuery.Teaser.Fragments) {
          MorePageQuery.Teaser.Fragments that = (MorePageQuery.Teaser.Fragments) o;
          return this.teaserDetail.equals(that.teaserDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = $hashCode;
          if (h == 0) {
            h = 1;
            h *= 1000003;
            h ^= teaserDetail.hashCode();
            $hashCode = h;
          }
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Fragment mappers take the type name as an extra argument, unlike the plain
       * ResponseFieldMapper used for ordinary objects.
       */
      public static final class Mapper implements FragmentResponseFieldMapper<MorePageQuery.Teaser.Fragments> {
        final TeaserDetail.Mapper teaserDetailFieldMapper = new TeaserDetail.Mapper();

        @Override
        public MorePageQuery.Teaser.Fragments map(ResponseReader reader,
            @NotNull final String conditionalType) {
          final TeaserDetail teaserDetail;
          // The fragment is only parsed when the object's type name is one TeaserDetail accepts;
          // otherwise it is left null.
          if (TeaserDetail.POSSIBLE_TYPES.contains(conditionalType)) {
            teaserDetail = teaserDetailFieldMapper.map(reader);
          } else {
            teaserDetail = null;
          }
          // Since the fragment is required, a type name outside TeaserDetail.POSSIBLE_TYPES ends
          // in the null check failing here, so such a teaser cannot be mapped.
          return new MorePageQuery.Teaser.Fragments(Utils.checkNotNull(teaserDetail, "teaserDetail == null"));
        }
      }
    }
  }

  /**
   * Tracking values for the page; like Teaser, it keeps only __typename itself and delegates its
   * fields to the TrackingFragment.
   */
  public static class Tracking {
    /**
     * Same layout as Teaser's array: position 0 is the plain type name and position 1 the fragment
     * entry with the "Tracking" type condition.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("Tracking"))
    };

    final @NotNull String __typename;

    private final @NotNull MorePageQuery.Tracking.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Tracking(@NotNull String __typename, @NotNull MorePageQuery.Tracking.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull MorePageQuery.Tracking.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the fragment's fields into this same object after __typename, mirroring the
          // flat shape of the spread in the query.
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MorePageQuery.Tracking) {
        MorePageQuery.Tracking that = (MorePageQuery.Tracking) o;
        return this.__typename.equals(that.__typename)
          && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= fragments.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the type name, then lets the fragment mapper read the remaining fields of the same
     * object.
     */
    public static final class Mapper implements ResponseFieldMapper<MorePageQuery.Tracking> {
      final MorePageQuery.Tracking.Fragments.Mapper fragmentsFieldMapper = new MorePageQuery.Tracking.Fragments.Mapper();

      @Override
      public MorePageQuery.Tracking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The conditionalType passed here is the tracking object's __typename, used below to pick
        // the fragment.
        final MorePageQuery.Tracking.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<MorePageQuery.Tracking.Fragments>() {
          @Override
          public MorePageQuery.Tracking.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new MorePageQuery.Tracking(__typename, fragments);
      }
    }

    /**
     * Holds the single TrackingFragment spread into tracking.
     */
    public static class Fragments {
      final @NotNull TrackingFragment trackingFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull TrackingFragment trackingFragment) {
        this.trackingFragment = Utils.checkNotNull(trackingFragment, "trackingFragment == null");
      }

      public @NotNull TrackingFragment trackingFragment() {
        return this.trackingFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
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

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof MorePageQuery.Tracking.Fragments) {
          MorePageQuery.Tracking.Fragments that = (MorePageQuery.Tracking.Fragments) o;
          return this.trackingFragment.equals(that.trackingFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = $hashCode;
          if (h == 0) {
            h = 1;
            h *= 1000003;
            h ^= trackingFragment.hashCode();
            $hashCode = h;
          }
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Same selection rule as Teaser.Fragments.Mapper, applied to TrackingFragment.
       */
      public static final class Mapper implements FragmentResponseFieldMapper<MorePageQuery.Tracking.Fragments> {
        final TrackingFragment.Mapper trackingFragmentFieldMapper = new TrackingFragment.Mapper();

        @Override
        public MorePageQuery.Tracking.Fragments map(ResponseReader reader,
            @NotNull final String conditionalType) {
          final TrackingFragment trackingFragment;
          // Parses the fragment only when the reported type name is in
          // TrackingFragment.POSSIBLE_TYPES.
          if (TrackingFragment.POSSIBLE_TYPES.contains(conditionalType)) {
            trackingFragment = trackingFragmentFieldMapper.map(reader);
          } else {
            trackingFragment = null;
          }
          // Any other type name leaves the fragment null and the check fails, so mapping the
          // tracking object fails with it.
          return new MorePageQuery.Tracking.Fragments(Utils.checkNotNull(trackingFragment, "trackingFragment == null"));
        }
      }
    }
  }

  /**
   * Paging counters reported for the widget; all three numbers may be missing.
   */
  public static class Pagination {
    /**
     * Positions 0 typename, 1 pageSize, 2 pageNumber, 3 totalElements are shared by Mapper and
     * marshaller; all three ints are marked nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("pageSize", "pageSize", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("pageNumber", "pageNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("totalElements", "totalElements", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Boxed Integer so an absent value stays null instead of turning into 0.
     */
    final @Nullable Integer pageSize;

    final @Nullable Integer pageNumber;

    final @Nullable Integer totalElements;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Pagination(@NotNull String __typename, @Nullable Integer pageSize,
        @Nullable Integer pageNumber, @Nullable Integer totalElements) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.pageSize = pageSize;
      this.pageNumber = pageNumber;
      this.totalElements = totalElements;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer pageSize() {
      return this.pageSize;
    }

    public @Nullable Integer pageNumber() {
      return this.pageNumber;
    }

    public @Nullable Integer totalElements() {
      return this.totalElements;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeInt accepts the boxed values, so a null count is written back as null rather than
          // 0.
          writer.writeInt($responseFields[1], pageSize);
          writer.writeInt($responseFields[2], pageNumber);
          writer.writeInt($responseFields[3], totalElements);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Pagination{"
          + "__typename=" + __typename + ", "
          + "pageSize=" + pageSize + ", "
          + "pageNumber=" + pageNumber + ", "
          + "totalElements=" + totalElements
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MorePageQuery.Pagination) {
        MorePageQuery.Pagination that = (MorePageQuery.Pagination) o;
        // Each nullable counter is compared null-aware, so two paginations with a missing pageSize
        // on both sides are equal.
        return this.__typename.equals(that.__typename)
          && ((this.pageSize == null) ? (that.pageSize == null) : this.pageSize.equals(that.pageSize))
          && ((this.pageNumber == null) ? (that.pageNumber == null) : this.pageNumber.equals(that.pageNumber))
          && ((this.totalElements == null) ? (that.totalElements == null) : this.totalElements.equals(that.totalElements));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          // A null counter contributes 0 to the XOR, the same as no contribution, while the
          // preceding multiply still moves the hash along.
          h ^= (pageSize == null) ? 0 : pageSize.hashCode();
          h *= 1000003;
          h ^= (pageNumber == null) ? 0 : pageNumber.hashCode();
          h *= 1000003;
          h ^= (totalElements == null) ? 0 : totalElements.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Leaf mapper: it reads only scalars, so it needs no child mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<MorePageQuery.Pagination> {
      @Override
      public MorePageQuery.Pagination map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt returns a boxed Integer, which is null when the response has no value for the
        // field.
        final Integer pageSize = reader.readInt($responseFields[1]);
        final Integer pageNumber = reader.readInt($responseFields[2]);
        final Integer totalElements = reader.readInt($responseFields[3]);
        // Only __typename is checked by the constructor; missing counters are kept as null.
        return new MorePageQuery.Pagination(__typename, pageSize, pageNumber, totalElements);
      }
    }
  }
}
