package app.store;

/**
 * Holds objects and deletes them by key; outcomes are reported through the set listener.
 */
public interface RecordStore {
    void store(Object item);
    void delete(String id);
    void setListener(Listener listener);

    /**
     * Each local change arrives either as the stored item or as the id of a removed one.
     */
    interface Listener {
        void onStored(Object entity);
        void onRemoved(String id);
    }
}
