package app.common;

/**
 * A stored row as ItemDiffer matches it: by key, and written again only when its content differs.
 */
public interface Entity {
    String getKey();

    boolean hasSameContent(Entity other);
}
