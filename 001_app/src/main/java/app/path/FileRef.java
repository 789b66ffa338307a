/*
 * Read-only view of a file's name, int length and path.
 */
package app.path;

public interface FileRef {
    String getName();

    int getLength();

    String getPath();
}
