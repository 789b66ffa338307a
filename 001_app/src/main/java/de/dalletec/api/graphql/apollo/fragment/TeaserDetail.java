/*
 * Turns one teaser object from a GraphQL response into an immutable value with nested link,
 * target, image, show and publication-service objects, and can write it back out. Each class pairs
 * a $responseFields table with a Mapper that reads fields from a ResponseReader in table order and
 * a marshaller that writes them to a ResponseWriter in the same order. Nested objects are read by
 * handing the reader to the child class's Mapper, and images are resolved by __typename through
 * Images.Fragments. Constructors reject null for required fields, so a response missing one fails
 * while mapping. equals, hashCode and toString cover every field and cache their work.
 */
package de.dalletec.api.graphql.apollo.fragment;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import de.dalletec.api.graphql.apollo.type.CustomType;
import de.dalletec.api.graphql.apollo.type.Decor;
import de.dalletec.api.graphql.apollo.type.TeaserType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable value for one Teaser selection; as a GraphqlFragment it exposes marshaller() so a
 * parsed teaser can be serialized again through the same field table that Mapper reads with.
 */
public class TeaserDetail implements GraphqlFragment {
  /**
   * GraphQL text of the selection this class represents; its top-level fields appear in the same
   * order as $responseFields, and the ...TeaserImageFragment spread under images is what
   * Images.Fragments resolves.
   */
  public static final String FRAGMENT_DEFINITION = "fragment TeaserDetail on Teaser {\n"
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
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("links", "links", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("shortTitle", "shortTitle", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("mediumTitle", "mediumTitle", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("longTitle", "longTitle", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("decor", "decor", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("progress", "progress", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("subtitled", "subtitled", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("broadcastedOn", "broadcastedOn", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("numberOfClips", "numberOfClips", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("availableTo", "availableTo", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("categories", "categories", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("show", "show", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("publicationService", "publicationService", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Type names this fragment applies to; wrapped unmodifiable so callers cannot change it. A
   * parent mapper can test a response's __typename against such a list, the way
   * Images.Fragments.Mapper tests TeaserImageFragment.POSSIBLE_TYPES.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Teaser"));

  /**
   * GraphQL type name taken from the response; kept so marshal can write it back and so equals and
   * hashCode tell types apart.
   */
  @NotNull
  final String __typename;

  @NotNull
  final Links links;

  @NotNull
  final String id;

  /**
   * Parsed in Mapper from the string field at index 3; marshal turns it back into a string with
   * rawValue().
   */
  @NotNull
  final TeaserType type;

  @Nullable
  final String shortTitle;

  @Nullable
  final String mediumTitle;

  @Nullable
  final String longTitle;

  @NotNull
  final Images images;

  /**
   * Optional enum; Mapper leaves it null when the response has no decor string, and marshal writes
   * null for it.
   */
  @Nullable
  final Decor decor;

  @Nullable
  final Integer duration;

  @Nullable
  final Integer progress;

  @Nullable
  final Boolean subtitled;

  @Nullable
  final String broadcastedOn;

  @Nullable
  final Integer numberOfClips;

  @Nullable
  final String availableTo;

  /**
   * The constructor stores the list reference it is given without copying it.
   */
  @Nullable
  final List<String> categories;

  @Nullable
  final Show show;

  @Nullable
  final PublicationService publicationService;

  /**
   * Filled on the first toString call. transient keeps it out of Java serialization, and volatile
   * makes one thread's write visible to others; two threads racing only build the same string
   * twice.
   */
  private transient volatile String $toString;

  /**
   * Cached result of hashCode, valid only once $hashCodeMemoized is true.
   */
  private transient volatile int $hashCode;

  /**
   * Kept separate from $hashCode so a computed hash that happens to be 0 is still treated as
   * cached instead of recomputed on every call.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Required parameters go through Utils.checkNotNull, which throws NullPointerException carrying
   * the given message, such as "links == null"; optional parameters are stored unchanged, null
   * included.
   */
  public TeaserDetail(@NotNull String __typename, @NotNull Links links, @NotNull String id,
      @NotNull TeaserType type, @Nullable String shortTitle, @Nullable String mediumTitle,
      @Nullable String longTitle, @NotNull Images images, @Nullable Decor decor,
      @Nullable Integer duration, @Nullable Integer progress, @Nullable Boolean subtitled,
      @Nullable String broadcastedOn, @Nullable Integer numberOfClips,
      @Nullable String availableTo, @Nullable List<String> categories, @Nullable Show show,
      @Nullable PublicationService publicationService) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.links = Utils.checkNotNull(links, "links == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // Mapper passes null here whenever the response has no type string, so a missing type surfaces
    // as this check failing.
    this.type = Utils.checkNotNull(type, "type == null");
    this.shortTitle = shortTitle;
    this.mediumTitle = mediumTitle;
    this.longTitle = longTitle;
    this.images = Utils.checkNotNull(images, "images == null");
    this.decor = decor;
    this.duration = duration;
    this.progress = progress;
    this.subtitled = subtitled;
    this.broadcastedOn = broadcastedOn;
    this.numberOfClips = numberOfClips;
    this.availableTo = availableTo;
    this.categories = categories;
    this.show = show;
    this.publicationService = publicationService;
  }

  @NotNull
  public String __typename() {
    return this.__typename;
  }

  @NotNull
  public Links links() {
    return this.links;
  }

  @NotNull
  public String id() {
    return this.id;
  }

  @NotNull
  public TeaserType type() {
    return this.type;
  }

  @Nullable
  public String shortTitle() {
    return this.shortTitle;
  }

  @Nullable
  public String mediumTitle() {
    return this.mediumTitle;
  }

  @Nullable
  public String longTitle() {
    return this.longTitle;
  }

  @NotNull
  public Images images() {
    return this.images;
  }

  @Nullable
  public Decor decor() {
    return this.decor;
  }

  @Nullable
  public Integer duration() {
    return this.duration;
  }

  @Nullable
  public Integer progress() {
    return this.progress;
  }

  @Nullable
  public Boolean subtitled() {
    return this.subtitled;
  }

  @Nullable
  public String broadcastedOn() {
    return this.broadcastedOn;
  }

  @Nullable
  public Integer numberOfClips() {
    return this.numberOfClips;
  }

  @Nullable
  public String availableTo() {
    return this.availableTo;
  }

  /**
   * Returns the stored list itself, so a caller sees the same instance that was passed to the
   * constructor.
   */
  @Nullable
  public List<String> categories() {
    return this.categories;
  }

  @Nullable
  public Show show() {
    return this.show;
  }

  @Nullable
  public PublicationService publicationService() {
    return this.publicationService;
  }

  /**
   * Builds a new marshaller on each call that writes every field in $responseFields index order;
   * nested objects delegate to their own marshallers, so the written shape mirrors the selection
   * in FRAGMENT_DEFINITION.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], TeaserDetail.this.__typename);
        writer.writeObject($responseFields[1], TeaserDetail.this.links.marshaller());
        // The cast holds because index 2 was built with forCustomType, which yields a
        // CustomTypeField.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], TeaserDetail.this.id);
        // type is guaranteed non-null by the constructor, so rawValue() is called without a guard,
        // unlike decor below.
        writer.writeString($responseFields[3], TeaserDetail.this.type.rawValue());
        writer.writeString($responseFields[4], TeaserDetail.this.shortTitle);
        writer.writeString($responseFields[5], TeaserDetail.this.mediumTitle);
        writer.writeString($responseFields[6], TeaserDetail.this.longTitle);
        writer.writeObject($responseFields[7], TeaserDetail.this.images.marshaller());
        // decor is optional, so the enum is converted to its raw string only when present and null
        // is written otherwise.
        writer.writeString($responseFields[8], TeaserDetail.this.decor != null ? TeaserDetail.this.decor.rawValue() : null);
        writer.writeInt($responseFields[9], TeaserDetail.this.duration);
        writer.writeInt($responseFields[10], TeaserDetail.this.progress);
        writer.writeBoolean($responseFields[11], TeaserDetail.this.subtitled);
        writer.writeString($responseFields[12], TeaserDetail.this.broadcastedOn);
        writer.writeInt($responseFields[13], TeaserDetail.this.numberOfClips);
        writer.writeString($responseFields[14], TeaserDetail.this.availableTo);
        // Each element is written as a string; the cast from Object is sound because categories is
        // declared List<String>.
        writer.writeList($responseFields[15], TeaserDetail.this.categories, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeString((String) item);
            }
          }
        });
        // show and publicationService are optional, so null is passed in place of a marshaller
        // when they are absent; links and images above are required and need no guard.
        writer.writeObject($responseFields[16], TeaserDetail.this.show != null ? TeaserDetail.this.show.marshaller() : null);
        writer.writeObject($responseFields[17], TeaserDetail.this.publicationService != null ? TeaserDetail.this.publicationService.marshaller() : null);
      }
    };
  }

  /**
   * Built from every field, nested values included through their own toString, on the first call
   * and then returned from $toString.
   */
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "TeaserDetail{"
        + "__typename=" + __typename + ", "
        + "links=" + links + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "shortTitle=" + shortTitle + ", "
        + "mediumTitle=" + mediumTitle + ", "
        + "longTitle=" + longTitle + ", "
        + "images=" + images + ", "
        + "decor=" + decor + ", "
        + "duration=" + duration + ", "
        + "progress=" + progress + ", "
        + "subtitled=" + subtitled + ", "
        + "broadcastedOn=" + broadcastedOn + ", "
        + "numberOfClips=" + numberOfClips + ", "
        + "availableTo=" + availableTo + ", "
        + "categories=" + categories + ", "
        + "show=" + show + ", "
        + "publicationService=" + publicationService
        + "}";
    }
    return $toString;
  }

  /**
   * Identity short-circuits; instanceof rejects null and unrelated types. Required fields are
   * compared with equals directly because the constructor rules out null, while each optional
   * field counts as equal when both sides are null or when equals holds.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TeaserDetail) {
      TeaserDetail that = (TeaserDetail) o;
      return this.__typename.equals(that.__typename)
       && this.links.equals(that.links)
       && this.id.equals(that.id)
       && this.type.equals(that.type)
       && (this.shortTitle == null ? that.shortTitle == null : this.shortTitle.equals(that.shortTitle))
       && (this.mediumTitle == null ? that.mediumTitle == null : this.mediumTitle.equals(that.mediumTitle))
       && (this.longTitle == null ? that.longTitle == null : this.longTitle.equals(that.longTitle))
       && this.images.equals(that.images)
       && (this.decor == null ? that.decor == null : this.decor.equals(that.decor))
       && (this.duration == null ? that.duration == null : this.duration.equals(that.duration))
       && (this.progress == null ? that.progress == null : this.progress.equals(that.progress))
       && (this.subtitled == null ? that.subtitled == null : this.subtitled.equals(that.subtitled))
       && (this.broadcastedOn == null ? that.broadcastedOn == null : this.broadcastedOn.equals(that.broadcastedOn))
       && (this.numberOfClips == null ? that.numberOfClips == null : this.numberOfClips.equals(that.numberOfClips))
       && (this.availableTo == null ? that.availableTo == null : this.availableTo.equals(that.availableTo))
       && (this.categories == null ? that.categories == null : this.categories.equals(that.categories))
       && (this.show == null ? that.show == null : this.show.equals(that.show))
       && (this.publicationService == null ? that.publicationService == null : this.publicationService.equals(that.publicationService));
    }
    return false;
  }

  /**
   * Starts h at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with a
   * null optional field contributing 0; int overflow simply wraps. Fields are mixed in the same
   * order and set as equals compares, so equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.links.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= this.type.hashCode();
      h *= 1000003;
      h ^= (shortTitle == null) ? 0 : shortTitle.hashCode();
      h *= 1000003;
      h ^= (mediumTitle == null) ? 0 : mediumTitle.hashCode();
      h *= 1000003;
      h ^= (longTitle == null) ? 0 : longTitle.hashCode();
      h *= 1000003;
      h ^= this.images.hashCode();
      h *= 1000003;
      h ^= (decor == null) ? 0 : decor.hashCode();
      h *= 1000003;
      h ^= (duration == null) ? 0 : duration.hashCode();
      h *= 1000003;
      h ^= (progress == null) ? 0 : progress.hashCode();
      h *= 1000003;
      h ^= (subtitled == null) ? 0 : subtitled.hashCode();
      h *= 1000003;
      h ^= (broadcastedOn == null) ? 0 : broadcastedOn.hashCode();
      h *= 1000003;
      h ^= (numberOfClips == null) ? 0 : numberOfClips.hashCode();
      h *= 1000003;
      h ^= (availableTo == null) ? 0 : availableTo.hashCode();
      h *= 1000003;
      h ^= (categories == null) ? 0 : categories.hashCode();
      h *= 1000003;
      h ^= (show == null) ? 0 : show.hashCode();
      h *= 1000003;
      h ^= (publicationService == null) ? 0 : publicationService.hashCode();
      // The hash is stored before the flag; with both volatile, a thread that reads the flag as
      // true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a TeaserDetail from a ResponseReader. One mapper per nested object type is created with
   * this Mapper and reused for every teaser it reads.
   */
  public static final class Mapper implements ResponseFieldMapper<TeaserDetail> {
    final Links.Mapper linksFieldMapper = new Links.Mapper();

    final Images.Mapper imagesFieldMapper = new Images.Mapper();

    final Show.Mapper showFieldMapper = new Show.Mapper();

    final PublicationService.Mapper publicationServiceFieldMapper = new PublicationService.Mapper();

    @Override
    public TeaserDetail map(ResponseReader reader) {
      // Fields are read in table index order, matching the order marshal writes them in.
      final String __typename = reader.readString($responseFields[0]);
      // The reader invokes this callback with a reader positioned on the nested links object,
      // which linksFieldMapper turns into a Links.
      final Links links = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Links>() {
        @Override
        public Links read(ResponseReader reader) {
          return linksFieldMapper.map(reader);
        }
      });
      // The cast holds because index 2 was built with forCustomType.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final String typeString = reader.readString($responseFields[3]);
      // The raw string is mapped to the enum through TeaserType.safeValueOf; a missing string
      // stays null, which the constructor then rejects as "type == null".
      final TeaserType type = typeString != null ? TeaserType.safeValueOf(typeString) : null;
      final String shortTitle = reader.readString($responseFields[4]);
      final String mediumTitle = reader.readString($responseFields[5]);
      final String longTitle = reader.readString($responseFields[6]);
      final Images images = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Images>() {
        @Override
        public Images read(ResponseReader reader) {
          return imagesFieldMapper.map(reader);
        }
      });
      final String decorString = reader.readString($responseFields[8]);
      // Same conversion as type, but null is accepted here because decor is optional.
      final Decor decor = decorString != null ? Decor.safeValueOf(decorString) : null;
      final Integer duration = reader.readInt($responseFields[9]);
      final Integer progress = reader.readInt($responseFields[10]);
      final Boolean subtitled = reader.readBoolean($responseFields[11]);
      final String broadcastedOn = reader.readString($responseFields[12]);
      final Integer numberOfClips = reader.readInt($responseFields[13]);
      final String availableTo = reader.readString($responseFields[14]);
      // Each list element is read as a plain string through the item reader.
      final List<String> categories = reader.readList($responseFields[15], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readString();
        }
      });
      final Show show = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<Show>() {
        @Override
        public Show read(ResponseReader reader) {
          return showFieldMapper.map(reader);
        }
      });
      final PublicationService publicationService = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<PublicationService>() {
        @Override
        public PublicationService read(ResponseReader reader) {
          return publicationServiceFieldMapper.map(reader);
        }
      });
      // All required-field checks happen in this constructor call, so a response lacking, for
      // example, id fails here with NullPointerException rather than while reading.
      return new TeaserDetail(__typename, links, id, type, shortTitle, mediumTitle, longTitle, images, decor, duration, progress, subtitled, broadcastedOn, numberOfClips, availableTo, categories, show, publicationService);
    }
  }

  /**
   * The links object of a teaser: its type name plus a required target, with the same read, write,
   * equals and caching pattern as the outer class.
   */
  public static class Links {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("target", "target", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final Target target;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null either one throws NullPointerException with a message
     * naming it.
     */
    public Links(@NotNull String __typename, @NotNull Target target) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.target = Utils.checkNotNull(target, "target == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Target target() {
      return this.target;
    }

    /**
     * Writes the type name, then the target through the target's own marshaller; no null guard is
     * needed because the constructor rejects a null target.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Links.this.__typename);
          writer.writeObject($responseFields[1], Links.this.target.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Links{"
          + "__typename=" + __typename + ", "
          + "target=" + target
          + "}";
      }
      return $toString;
    }

    /**
     * Both fields are non-null by construction, so plain equals calls suffice.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Links) {
        Links that = (Links) o;
        return this.__typename.equals(that.__typename)
         && this.target.equals(that.target);
      }
      return false;
    }

    /**
     * Same multiply-by-1000003-and-XOR scheme as TeaserDetail.hashCode over the two fields, cached
     * through the flag.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.target.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one Target.Mapper and reuses it for every links object it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Links> {
      final Target.Mapper targetFieldMapper = new Target.Mapper();

      @Override
      public Links map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Target target = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Target>() {
          @Override
          public Target read(ResponseReader reader) {
            return targetFieldMapper.map(reader);
          }
        });
        return new Links(__typename, target);
      }
    }
  }

  /**
   * Target of a link: an optional id and a required href, both carried as CustomType.ID values
   * through the custom-type read and write calls.
   */
  public static class Target {
    /**
     * The fourth argument is true for id (optional) and false for href (required), matching the
     * annotations on the fields below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("href", "href", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String id;

    @NotNull
    final String href;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * href and __typename are checked for null; id may be null.
     */
    public Target(@NotNull String __typename, @Nullable String id, @NotNull String href) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.href = Utils.checkNotNull(href, "href == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String id() {
      return this.id;
    }

    @NotNull
    public String href() {
      return this.href;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Target.this.__typename);
          // Index 1 was built with forCustomType, so the cast to CustomTypeField holds; the same
          // applies to index 2 below.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Target.this.id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], Target.this.href);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Target{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "href=" + href
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // id is compared null-aware because it is optional; __typename and href are non-null by
      // construction.
      if (o instanceof Target) {
        Target that = (Target) o;
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && this.href.equals(that.href);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // A missing id contributes 0 to the mix, so two targets that differ only in having no id
        // and an id whose hash is 0 collide, while equals still tells them apart.
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= this.href.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Target> {
      @Override
      public Target map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // A missing href gives null here, which the Target constructor then rejects.
        final String href = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Target(__typename, id, href);
      }
    }
  }

  /**
   * Images of a teaser: the type name plus the fields of the TeaserImageFragment spread, held in
   * Fragments and resolved according to the response's __typename.
   */
  public static class Images {
    /**
     * The second entry is a fragment field keyed on __typename with the type condition
     * "TeaserImages"; Mapper passes it to readConditional so the reader supplies the concrete type
     * name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("TeaserImages"))
    };

    @NotNull
    final String __typename;

    /**
     * Private and exposed only through fragments(); the constructor guarantees it is non-null.
     */
    @NotNull
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Images(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes the type name and then lets the fragment write its own fields into the same writer
     * instead of a nested object, because the spread places the image fields alongside __typename.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Images.this.__typename);
          Images.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Images{"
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
      if (o instanceof Images) {
        Images that = (Images) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one Fragments.Mapper and reuses it for every images object it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Images> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Images map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional calls back with the type name the reader resolved for this object; that
        // string decides which fragments Fragments.Mapper builds.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Images(__typename, fragments);
      }
    }

    /**
     * Holds the fragment spread into images; only TeaserImageFragment is included here, and it is
     * required.
     */
    public static class Fragments {
      @NotNull
      final TeaserImageFragment teaserImageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A null fragment throws NullPointerException here, so every constructed Fragments has one.
       */
      public Fragments(@NotNull TeaserImageFragment teaserImageFragment) {
        this.teaserImageFragment = Utils.checkNotNull(teaserImageFragment, "teaserImageFragment == null");
      }

      @NotNull
      public TeaserImageFragment teaserImageFragment() {
        return this.teaserImageFragment;
      }

      /**
       * The fragment's marshaller writes its fields directly into the writer it is given, into the
       * same object as the surrounding images fields.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The field is copied to a local before the test and the call, so both see the same
            // value.
            final TeaserImageFragment $teaserImageFragment = teaserImageFragment;
            if ($teaserImageFragment != null) {
              $teaserImageFragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "teaserImageFragment=" + teaserImageFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality rests entirely on the single fragment value.
          return this.teaserImageFragment.equals(that.teaserImageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the result is 1 times 1000003, that is 1000003, XOR the fragment's hash;
        // a fragment hash of 0 would leave 1000003, which the separate flag still caches.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.teaserImageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Chooses which fragments to build from the resolved type name instead of reading a fixed
       * field list.
       */
      public static final class Mapper implements FragmentResponseFieldMapper<Fragments> {
        final TeaserImageFragment.Mapper teaserImageFragmentFieldMapper = new TeaserImageFragment.Mapper();

        @NotNull
        @Override
        public Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          TeaserImageFragment teaserImageFragment = null;
          // The fragment is mapped only when the resolved type name is in
          // TeaserImageFragment.POSSIBLE_TYPES; any other name leaves it null.
          if (TeaserImageFragment.POSSIBLE_TYPES.contains(conditionalType)) {
            teaserImageFragment = teaserImageFragmentFieldMapper.map(reader);
          }
          // A null fragment, from a type name outside that list, makes checkNotNull throw here, so
          // images whose type matches no known fragment cannot be mapped.
          return new Fragments(Utils.checkNotNull(teaserImageFragment, "teaserImageFragment == null"));
        }
      }
    }
  }

  /**
   * Show a teaser belongs to, holding only a required title; the show field in TeaserDetail is
   * optional, but a show that is present must carry a title.
   */
  public static class Show {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null title throws NullPointerException with "title == null", which is how a show without a
     * title fails during mapping.
     */
    public Show(@NotNull String __typename, @NotNull String title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = Utils.checkNotNull(title, "title == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String title() {
      return this.title;
    }

    /**
     * Writes the two strings in table order; both are non-null by construction.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Show.this.__typename);
          writer.writeString($responseFields[1], Show.this.title);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Show{"
          + "__typename=" + __typename + ", "
          + "title=" + title
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Both fields are non-null by construction, so no null handling is needed.
      if (o instanceof Show) {
        Show that = (Show) o;
        return this.__typename.equals(that.__typename)
         && this.title.equals(that.title);
      }
      return false;
    }

    /**
     * Same cached multiply-and-XOR hash over the type name and title.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Show> {
      @Override
      public Show map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A missing title arrives as null and is rejected by the Show constructor.
        final String title = reader.readString($responseFields[1]);
        return new Show(__typename, title);
      }
    }
  }

  /**
   * Publication service of a teaser: name and id are required and partner is optional, following
   * the same read, write and caching pattern as the other nested classes.
   */
  public static class PublicationService {
    /**
     * The fourth arguments mark only partner (index 2) as optional; id at index 3 is a
     * CustomType.ID value and is read and written through the custom-type calls.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("partner", "partner", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String name;

    @Nullable
    final String partner;

    @NotNull
    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * name and id are checked for null; partner is stored as given.
     */
    public PublicationService(@NotNull String __typename, @NotNull String name,
        @Nullable String partner, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.partner = partner;
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String name() {
      return this.name;
    }

    @Nullable
    public String partner() {
      return this.partner;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], PublicationService.this.__typename);
          writer.writeString($responseFields[1], PublicationService.this.name);
          // partner is optional and is passed through unchanged, null included.
          writer.writeString($responseFields[2], PublicationService.this.partner);
          // The cast holds because index 3 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], PublicationService.this.id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PublicationService{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "partner=" + partner + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // partner is compared null-aware; the other three fields are non-null by construction.
      if (o instanceof PublicationService) {
        PublicationService that = (PublicationService) o;
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && (this.partner == null ? that.partner == null : this.partner.equals(that.partner))
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        // A missing partner contributes 0, so mixing stays defined for services without one.
        h ^= (partner == null) ? 0 : partner.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four fields in table order; the PublicationService constructor then rejects a
     * missing name or id.
     */
    public static final class Mapper implements ResponseFieldMapper<PublicationService> {
      @Override
      public PublicationService map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String partner = reader.readString($responseFields[2]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        return new PublicationService(__typename, name, partner, id);
      }
    }
  }
}
