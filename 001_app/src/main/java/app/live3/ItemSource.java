package app.live3;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Stores a list of items, or reads all stored ones.
 */
public interface ItemSource<T> {
    Single<Boolean> saveItems(List<T> items);

    Single<List<T>> getItems();
}
