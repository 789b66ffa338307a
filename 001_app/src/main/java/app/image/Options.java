package app.image;

import androidx.collection.ArrayMap;

import app.util.KeyedArrayMap;

import java.security.MessageDigest;

/**
 * Tracks {@link Option}s and their values for use as a part of a caching operation.
 */
public final class Options implements CacheKey {
    /**
     * Keyed by Option equality, so two options with the same key share one slot.
     */
    private final ArrayMap<Option, Object> values = new KeyedArrayMap();

    private static void updateOption(
            Option option,
            Object value,
            MessageDigest digest
    ) {
        option.update(value, digest);
    }

    /**
     * Returns the value for the given {@link Option}, or its
     * default if no value is available.
     */
    public Object getValue(Option option) {
        // Checks containsKey first, so an explicitly stored null is returned instead of the
        // default.
        return values.containsKey(option)
                ? values.get(option)
                : option.getPayload();
    }

    public void putAll(Options options) {
        // Copies all entries; an option already present here has its value overwritten.
        values.putAll(options.values);
    }

    /**
     * Removes the value for the given {@link Option}.
     *
     * @param option The option whose value should be removed.
     * @return This instance.
     */
    public Options remove(Option option) {
        values.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Equal only when both hold the same option-value pairs; defaults are not compared.
            return values.equals(other.values);
        }
        return false;
    }

    /**
     * Sets the value for the given {@link Option}, overriding any default value and
     * discarding any previous value.
     *
     * @param option The option whose value we'd like to override.
     * @param value  The value to use.
     * @return This instance.
     */
    public Options set(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values="
                + values
                + '}';
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Walks the map in index order; each option's updater decides what reaches the digest, so
        // no-op options add nothing.
        for (int i = 0; i < values.size(); i++) {
            Option option = values.keyAt(i);
            Object value = values.valueAt(i);
            updateOption(option, value, messageDigest);
        }
    }
}
