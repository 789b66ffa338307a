package app.live3;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Looks up items by a list of ids, or all.
 */
public interface ItemSource {
    Single getByIds(List ids);

    Single getAll();
}
