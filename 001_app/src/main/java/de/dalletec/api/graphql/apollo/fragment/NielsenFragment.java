/*
 * Holds one GraphQL fragment result of twenty string fields and converts it between the response
 * form and a Java object. The static $responseFields table is the shared schema. Mapper.map reads
 * each entry by index and hands the values to the constructor, which rejects null for the fifteen
 * required fields. marshaller() writes the same entries back in the same index order, and
 * FRAGMENT_DEFINITION is the query text that asks for these fields. Instances never change after
 * construction, so toString and hashCode compute their results once and cache them in volatile
 * fields.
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

public class NielsenFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    
    ResponseField.forString("assetid", "assetid", null, false, Collections.emptyList()),
    
    ResponseField.forString("type", "type", null, false, Collections.emptyList()),
    
    ResponseField.forString("program", "program", null, false, Collections.emptyList()),
    
    ResponseField.forString("title", "title", null, false, Collections.emptyList()),
    
    ResponseField.forString("length", "length", null, false, Collections.emptyList()),
    
    ResponseField.forString("livestream", "livestream", null, false, Collections.emptyList()),
    
    ResponseField.forString("uurl", "uurl", null, false, Collections.emptyList()),
    
    ResponseField.forString("nol_c0", "nol_c0", null, true, Collections.emptyList()),
    
    ResponseField.forString("nol_c2", "nol_c2", null, false, Collections.emptyList()),
    
    ResponseField.forString("nol_c5", "nol_c5", null, false, Collections.emptyList()),
    
    ResponseField.forString("nol_c7", "nol_c7", null, false, Collections.emptyList()),
    
    ResponseField.forString("nol_c8", "nol_c8", null, true, Collections.emptyList()),
    
    ResponseField.forString("nol_c9", "nol_c9", null, false, Collections.emptyList()),
    
    ResponseField.forString("nol_c10", "nol_c10", null, false, Collections.emptyList()),
    
    ResponseField.forString("nol_c12", "nol_c12", null, true, Collections.emptyList()),
    
    ResponseField.forString("nol_c15", "nol_c15", null, true, Collections.emptyList()),
    
    ResponseField.forString("nol_c16", "nol_c16", null, true, Collections.emptyList()),
    
    ResponseField.forString("nol_c18", "nol_c18", null, false, Collections.emptyList()),
    
    ResponseField.forString("nol_c19", "nol_c19", null, false, Collections.emptyList())
  };
  
  /**
   * Selects the same twenty fields in the same order as $responseFields. A field added to one but
   * not the other would be requested but never read, or read but never requested.
   */
  public static final String FRAGMENT_DEFINITION = "fragment NielsenFragment on AgfMetaDataSDK {\n"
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
      + "}";
  
  /**
   * Lists the one GraphQL type name this fragment applies to, matching the "on" clause of
   * FRAGMENT_DEFINITION. The list is wrapped unmodifiable, so callers cannot change it.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      new String[] {
        "AgfMetaDataSDK"
      }));

  @NotNull
  final String __typename;
  
  @NotNull
  final String assetid;
  
  @NotNull
  final String type;
  
  @NotNull
  final String program;
  
  @NotNull
  final String title;
  
  @NotNull
  final String length;
  
  @NotNull
  final String livestream;
  
  @NotNull
  final String uurl;
  
  /**
   * One of the five optional fields; it may be null, so equals, hashCode and toString each handle
   * the null case separately.
   */
  @Nullable
  final String nol_c0;
  
  @NotNull
  final String nol_c2;
  
  @NotNull
  final String nol_c5;
  
  @NotNull
  final String nol_c7;
  
  @Nullable
  final String nol_c8;
  
  @NotNull
  final String nol_c9;
  
  @NotNull
  final String nol_c10;
  
  @Nullable
  final String nol_c12;
  
  @Nullable
  final String nol_c15;
  
  @Nullable
  final String nol_c16;
  
  @NotNull
  final String nol_c18;
  
  @NotNull
  final String nol_c19;
  
  /**
   * Lazily built result of toString; null means it has not been built yet.
   */
  private transient volatile String $toString;
  
  private transient volatile int $hashCode;
  
  /**
   * Set only after $hashCode is stored, so a thread that reads true through this volatile flag
   * also sees the finished hash; until then hashCode recomputes.
   */
  private transient volatile boolean $hashCodeMemoized;
  
  /**
   * Parameters follow the $responseFields index order, which is the order in which Mapper.map
   * passes them.
   */
  public NielsenFragment(@NotNull String __typename, @NotNull String assetid, @NotNull String type,
      @NotNull String program, @NotNull String title, @NotNull String length,
      @NotNull String livestream, @NotNull String uurl, @Nullable String nol_c0,
      @NotNull String nol_c2, @NotNull String nol_c5, @NotNull String nol_c7,
      @Nullable String nol_c8, @NotNull String nol_c9, @NotNull String nol_c10,
      @Nullable String nol_c12, @Nullable String nol_c15, @Nullable String nol_c16,
      @NotNull String nol_c18, @NotNull String nol_c19) {
    // Each required field goes through Utils.checkNotNull, which throws a NullPointerException
    // carrying the given message. A response lacking a required value therefore fails here, before
    // equals or hashCode could dereference it.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.assetid = Utils.checkNotNull(assetid, "assetid == null");
    this.type = Utils.checkNotNull(type, "type == null");
    this.program = Utils.checkNotNull(program, "program == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.length = Utils.checkNotNull(length, "length == null");
    this.livestream = Utils.checkNotNull(livestream, "livestream == null");
    this.uurl = Utils.checkNotNull(uurl, "uurl == null");
    // Optional fields are stored as given, null included, with no check.
    this.nol_c0 = nol_c0;
    this.nol_c2 = Utils.checkNotNull(nol_c2, "nol_c2 == null");
    this.nol_c5 = Utils.checkNotNull(nol_c5, "nol_c5 == null");
    this.nol_c7 = Utils.checkNotNull(nol_c7, "nol_c7 == null");
    this.nol_c8 = nol_c8;
    this.nol_c9 = Utils.checkNotNull(nol_c9, "nol_c9 == null");
    this.nol_c10 = Utils.checkNotNull(nol_c10, "nol_c10 == null");
    this.nol_c12 = nol_c12;
    this.nol_c15 = nol_c15;
    this.nol_c16 = nol_c16;
    this.nol_c18 = Utils.checkNotNull(nol_c18, "nol_c18 == null");
    this.nol_c19 = Utils.checkNotNull(nol_c19, "nol_c19 == null");
  }
  
  @NotNull
  public String __typename() {
    return this.__typename;
  }
  
  @NotNull
  public String assetid() {
    return this.assetid;
  }
  
  @NotNull
  public String type() {
    return this.type;
  }
  
  @NotNull
  public String program() {
    return this.program;
  }
  
  @NotNull
  public String title() {
    return this.title;
  }
  
  @NotNull
  public String length() {
    return this.length;
  }
  
  @NotNull
  public String livestream() {
    return this.livestream;
  }
  
  @NotNull
  public String uurl() {
    return this.uurl;
  }
  
  @Nullable
  public String nol_c0() {
    return this.nol_c0;
  }
  
  @NotNull
  public String nol_c2() {
    return this.nol_c2;
  }
  
  @NotNull
  public String nol_c5() {
    return this.nol_c5;
  }
  
  @NotNull
  public String nol_c7() {
    return this.nol_c7;
  }
  
  @Nullable
  public String nol_c8() {
    return this.nol_c8;
  }
  
  @NotNull
  public String nol_c9() {
    return this.nol_c9;
  }
  
  @NotNull
  public String nol_c10() {
    return this.nol_c10;
  }
  
  @Nullable
  public String nol_c12() {
    return this.nol_c12;
  }
  
  @Nullable
  public String nol_c15() {
    return this.nol_c15;
  }
  
  @Nullable
  public String nol_c16() {
    return this.nol_c16;
  }
  
  @NotNull
  public String nol_c18() {
    return this.nol_c18;
  }
  
  @NotNull
  public String nol_c19() {
    return this.nol_c19;
  }
  
  /**
   * Returns a new marshaller on each call. It reads this instance's final fields, so it always
   * writes the values the object was built with.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes in index order 0 to 19, pairing each value with the field entry at the same
        // position the Mapper read it from.
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], assetid);
        writer.writeString($responseFields[2], type);
        writer.writeString($responseFields[3], program);
        writer.writeString($responseFields[4], title);
        writer.writeString($responseFields[5], length);
        writer.writeString($responseFields[6], livestream);
        writer.writeString($responseFields[7], uurl);
        // Index 8 is an optional field, so a null value is handed to the writer unchanged.
        writer.writeString($responseFields[8], nol_c0);
        writer.writeString($responseFields[9], nol_c2);
        writer.writeString($responseFields[10], nol_c5);
        writer.writeString($responseFields[11], nol_c7);
        writer.writeString($responseFields[12], nol_c8);
        writer.writeString($responseFields[13], nol_c9);
        writer.writeString($responseFields[14], nol_c10);
        writer.writeString($responseFields[15], nol_c12);
        writer.writeString($responseFields[16], nol_c15);
        writer.writeString($responseFields[17], nol_c16);
        writer.writeString($responseFields[18], nol_c18);
        writer.writeString($responseFields[19], nol_c19);
      }
    };
  }
  
  @Override
  public String toString() {
    // Built on first call. Nullable fields print as "null" through string concatenation, for
    // example "nol_c0=null, ". Threads racing here build equal strings, so whichever write lands
    // is correct.
    if ($toString == null) {
      $toString = "NielsenFragment{"
        + "__typename=" + __typename + ", "
        + "assetid=" + assetid + ", "
        + "type=" + type + ", "
        + "program=" + program + ", "
        + "title=" + title + ", "
        + "length=" + length + ", "
        + "livestream=" + livestream + ", "
        + "uurl=" + uurl + ", "
        + "nol_c0=" + nol_c0 + ", "
        + "nol_c2=" + nol_c2 + ", "
        + "nol_c5=" + nol_c5 + ", "
        + "nol_c7=" + nol_c7 + ", "
        + "nol_c8=" + nol_c8 + ", "
        + "nol_c9=" + nol_c9 + ", "
        + "nol_c10=" + nol_c10 + ", "
        + "nol_c12=" + nol_c12 + ", "
        + "nol_c15=" + nol_c15 + ", "
        + "nol_c16=" + nol_c16 + ", "
        + "nol_c18=" + nol_c18 + ", "
        + "nol_c19=" + nol_c19
        + "}";
    }
    return $toString;
  }
  
  /**
   * Compares all twenty fields. Required ones call equals directly because the constructor
   * guarantees they are non-null. The five optional ones count two nulls as equal and a null
   * against a value as unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any other type, and null, falls through to false.
    if (o instanceof NielsenFragment) {
      NielsenFragment that = (NielsenFragment) o;
      return this.__typename.equals(that.__typename)
       && this.assetid.equals(that.assetid)
       && this.type.equals(that.type)
       && this.program.equals(that.program)
       && this.title.equals(that.title)
       && this.length.equals(that.length)
       && this.livestream.equals(that.livestream)
       && this.uurl.equals(that.uurl)
       && ((this.nol_c0 == null) ? (that.nol_c0 == null) : this.nol_c0.equals(that.nol_c0))
       && this.nol_c2.equals(that.nol_c2)
       && this.nol_c5.equals(that.nol_c5)
       && this.nol_c7.equals(that.nol_c7)
       && ((this.nol_c8 == null) ? (that.nol_c8 == null) : this.nol_c8.equals(that.nol_c8))
       && this.nol_c9.equals(that.nol_c9)
       && this.nol_c10.equals(that.nol_c10)
       && ((this.nol_c12 == null) ? (that.nol_c12 == null) : this.nol_c12.equals(that.nol_c12))
       && ((this.nol_c15 == null) ? (that.nol_c15 == null) : this.nol_c15.equals(that.nol_c15))
       && ((this.nol_c16 == null) ? (that.nol_c16 == null) : this.nol_c16.equals(that.nol_c16))
       && this.nol_c18.equals(that.nol_c18)
       && this.nol_c19.equals(that.nol_c19);
    }
    return false;
  }
  
  @Override
  public int hashCode() {
    // Computed once and then reused once the flag is set. Because every field is final, a
    // recomputation by a racing thread yields the same value.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, with int overflow
      // wrapping silently. The first step gives 1 * 1000003 = 1000003 before the __typename hash
      // is mixed in. Field order matters: swapping the values of two fields generally changes the
      // result.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= assetid.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= program.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= length.hashCode();
      h *= 1000003;
      h ^= livestream.hashCode();
      h *= 1000003;
      h ^= uurl.hashCode();
      h *= 1000003;
      // A null optional field contributes 0, which agrees with equals treating two nulls as equal.
      h ^= (nol_c0 == null) ? 0 : nol_c0.hashCode();
      h *= 1000003;
      h ^= nol_c2.hashCode();
      h *= 1000003;
      h ^= nol_c5.hashCode();
      h *= 1000003;
      h ^= nol_c7.hashCode();
      h *= 1000003;
      h ^= (nol_c8 == null) ? 0 : nol_c8.hashCode();
      h *= 1000003;
      h ^= nol_c9.hashCode();
      h *= 1000003;
      h ^= nol_c10.hashCode();
      h *= 1000003;
      h ^= (nol_c12 == null) ? 0 : nol_c12.hashCode();
      h *= 1000003;
      h ^= (nol_c15 == null) ? 0 : nol_c15.hashCode();
      h *= 1000003;
      h ^= (nol_c16 == null) ? 0 : nol_c16.hashCode();
      h *= 1000003;
      h ^= nol_c18.hashCode();
      h *= 1000003;
      h ^= nol_c19.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }
  
  /**
   * Reads one fragment from a ResponseReader and builds the object from it.
   */
  public static final class Mapper implements ResponseFieldMapper<NielsenFragment> {
    @Override
    public NielsenFragment map(ResponseReader reader) {
      // Reads every field by its $responseFields entry in index order. A null read for a required
      // field makes the constructor throw.
      final String __typename = reader.readString($responseFields[0]);
      final String assetid = reader.readString($responseFields[1]);
      final String type = reader.readString($responseFields[2]);
      final String program = reader.readString($responseFields[3]);
      final String title = reader.readString($responseFields[4]);
      final String length = reader.readString($responseFields[5]);
      final String livestream = reader.readString($responseFields[6]);
      final String uurl = reader.readString($responseFields[7]);
      final String nol_c0 = reader.readString($responseFields[8]);
      final String nol_c2 = reader.readString($responseFields[9]);
      final String nol_c5 = reader.readString($responseFields[10]);
      final String nol_c7 = reader.readString($responseFields[11]);
      final String nol_c8 = reader.readString($responseFields[12]);
      final String nol_c9 = reader.readString($responseFields[13]);
      final String nol_c10 = reader.readString($responseFields[14]);
      final String nol_c12 = reader.readString($responseFields[15]);
      final String nol_c15 = reader.readString($responseFields[16]);
      final String nol_c16 = reader.readString($responseFields[17]);
      final String nol_c18 = reader.readString($responseFields[18]);
      final String nol_c19 = reader.readString($responseFields[19]);
      // Arguments are in the constructor's parameter order, which matches the index order above.
      return new NielsenFragment(__typename, assetid, type, program, title, length, livestream, uurl, nol_c0, nol_c2, nol_c5, nol_c7, nol_c8, nol_c9, nol_c10, nol_c12, nol_c15, nol_c16, nol_c18, nol_c19);
    }
  }
}
