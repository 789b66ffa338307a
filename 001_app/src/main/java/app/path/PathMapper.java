/*
 * Contract turning one path string into another, in two ways.
 */
package app.path;

public interface PathMapper {
    String resolvePath(String path);

    String normalizePath(String path);
}
