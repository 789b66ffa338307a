/*
 * Parses a character sequence into an untyped result.
 */
package app.time;

public interface TextParser {
    Object parse(CharSequence snapshot);
}
