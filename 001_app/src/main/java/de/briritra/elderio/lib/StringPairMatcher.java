/*
 * Predicate over two strings; the rule for a match is left to implementations.
 */
package de.briritra.elderio.lib;

public interface StringPairMatcher {
    boolean compareStringPair(String first, String second);
}
