package app.image;

import app.util.Checks;

import java.security.MessageDigest;

/**
 * Describes a key that can be used to optionally alter the behavior of a
 * {@link ResourceDecoder} or {@link ResourceEncoder}.
 */
public final class Option {
    /**
     * Options created without an updater share this one, so they add nothing to the digest.
     */
    private static final OptionUpdater NO_OP_UPDATER =
            new OptionUpdater() {
                @Override
                public void updateOption(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                    // Do nothing.
                }

            };

    private final Object payload;
    private final OptionUpdater updater;

    private final String key;

    /**
     * Filled lazily; volatile makes a written array visible to other threads.
     */
    private volatile byte[] encodedKeyBytes;

    private Option(String key, Object defaultValue,
                   OptionUpdater updater) {
        this.key = Checks.checkNotEmpty(key);
        this.payload = defaultValue;
        this.updater = (OptionUpdater) Checks.checkNotNull(updater);
    }

    /**
     * Returns a new Option for a key, with an optional default value, and an updater.
     *
     * @param key          The key of the Option.
     * @param defaultValue A default value to be used if no value is set. Can be null.
     */
    public static Option create(String key, Object defaultValue,
                                Option.OptionUpdater updater) {
        return new Option(key, defaultValue, updater);
    }

    private static OptionUpdater noOpUpdater() {
        return NO_OP_UPDATER;
    }

    private byte[] getKeyBytes() {
        // Check-then-set without a lock; concurrent callers may each encode the key, which only
        // produces equal arrays.
        if (encodedKeyBytes == null) {
            encodedKeyBytes = key.getBytes(CacheKey.CHARSET);
        }

        return encodedKeyBytes;
    }

    /**
     * Returns a new Option for the given key, without a default value.
     * @param key The key of the Option.
     * @return A new Option
     */
    public static Option forKey(String key) {
        return new Option(key, null /*defaultValue*/,
                noOpUpdater());
    }

    /**
     * Returns a new Option for the given key, with the given default value.
     * @param key The key of the Option.
     * @param defaultValue A default value.
     * @return a new Option
     */
    public static Option withValue(String key, Object defaultValue) {
        return new Option(key, defaultValue, noOpUpdater());
    }

    public Object getPayload() {
        return payload;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only the key; payload and updater are ignored, so options with
        // the same key count as one map entry.
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    public void update(Object value, MessageDigest messageDigest) {
        // Passes the cached UTF-8 key bytes, so an updater can feed both the key and the value
        // into the digest.
        updater.updateOption(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    /**
     * Interface that must be implemented to override the default {@link CacheKey}
     * update mechanism for a given {@link Option}.
     */
    public interface OptionUpdater {
        void updateOption(byte[] keyBytes, Object value,
                          MessageDigest messageDigest);
    }
}
