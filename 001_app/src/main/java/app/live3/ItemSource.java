package app.live3;

import java.util.List;

import na.x_2;

/**
 * Looks up items by a list of ids, or all.
 */
public interface ItemSource {
    x_2 getByIds(List ids);

    x_2 getAll();
}
