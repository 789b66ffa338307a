/*
 * Contract for objects exposing a text string and an enabled flag.
 */
package app.model3;

public interface TextFlag {
    String getText();

    boolean getEnabled();
}
