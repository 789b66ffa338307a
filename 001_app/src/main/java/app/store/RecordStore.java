package app.store;

/**
 * Holds objects and deletes them by key; outcomes are reported through the set listener.
 */
public interface RecordStore {
    void store(Object obj);
    void delete(String key);
    void setListener(Listener listener);

    /**
     * Each outcome arrives either as loaded data or as an error message string.
     */
    interface Listener {
        void onLoaded(Object data);
        void onFailed(String error);
    }
}
