/*
 * Holds an image fragment of four required string fields and converts it between the GraphQL
 * response form and a Java object. Mapper.map reads the $responseFields entries by index into the
 * constructor, which rejects any null. marshaller() writes the same entries back in the same
 * order. toString and hashCode cache their results in volatile fields, since the object never
 * changes.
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

public class TeaserZImageFragment implements GraphqlFragment {
  /**
   * All four entries are required, as the fourth argument is false. Their index order 0 to 3 is
   * what Mapper.map and marshaller() both rely on.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    
    ResponseField.forString("src", "src", null, false, Collections.emptyList()),
    
    ResponseField.forString("title", "title", null, false, Collections.emptyList()),
    
    ResponseField.forString("producerName", "producerName", null, false, Collections.emptyList())
  };
  
  /**
   * Requests the same four fields as $responseFields, in the same order; the two must change
   * together.
   */
  public static final String FRAGMENT_DEFINITION = "fragment TeaserZImageFragment on Image {\n"
      + "  __typename\n"
      + "  src\n"
      + "  title\n"
      + "  producerName\n"
      + "}";
  
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      new String[] {
        "Image"
      }));

  @NotNull
  final String __typename;
  
  @NotNull
  final String src;
  
  @NotNull
  final String title;
  
  @NotNull
  final String producerName;
  
  /**
   * Cached toString result; null until first built. Racing threads build equal strings.
   */
  private transient volatile String $toString;
  
  private transient volatile int $hashCode;
  
  private transient volatile boolean $hashCodeMemoized;
  
  /**
   * Every argument is checked, so a null read from the response throws a NullPointerException
   * here.
   */
  public TeaserZImageFragment(@NotNull String __typename, @NotNull String src,
      @NotNull String title, @NotNull String producerName) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.src = Utils.checkNotNull(src, "src == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.producerName = Utils.checkNotNull(producerName, "producerName == null");
  }
  
  @NotNull
  public String __typename() {
    return this.__typename;
  }
  
  @NotNull
  public String src() {
    return this.src;
  }
  
  @NotNull
  public String title() {
    return this.title;
  }
  
  @NotNull
  public String producerName() {
    return this.producerName;
  }
  
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes indexes 0 to 3, pairing each value with the entry the Mapper reads it from.
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], src);
        writer.writeString($responseFields[2], title);
        writer.writeString($responseFields[3], producerName);
      }
    };
  }
  
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "TeaserZImageFragment{"
        + "__typename=" + __typename + ", "
        + "src=" + src + ", "
        + "title=" + title + ", "
        + "producerName=" + producerName
        + "}";
    }
    return $toString;
  }
  
  /**
   * Fields are compared with plain equals, since none can be null after construction.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TeaserZImageFragment) {
      TeaserZImageFragment that = (TeaserZImageFragment) o;
      return this.__typename.equals(that.__typename)
       && this.src.equals(that.src)
       && this.title.equals(that.title)
       && this.producerName.equals(that.producerName);
    }
    return false;
  }
  
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Starts at 1, and for each of the four fields multiplies by 1000003 and then XORs in its
      // hash, wrapping on int overflow. The first step gives 1 * 1000003 = 1000003.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= src.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= producerName.hashCode();
      // The hash is stored before the flag, so a thread that sees true through the volatile read
      // also sees the stored value.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }
  
  public static final class Mapper implements ResponseFieldMapper<TeaserZImageFragment> {
    @Override
    public TeaserZImageFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String src = reader.readString($responseFields[1]);
      final String title = reader.readString($responseFields[2]);
      final String producerName = reader.readString($responseFields[3]);
      // Arguments are in the constructor's order, matching indexes 0 to 3.
      return new TeaserZImageFragment(__typename, src, title, producerName);
    }
  }
}
