package app.destinations;

public interface Flag {
    boolean isEnabled();
    abstract class FlagDefaults {
        /**
         * Ignores its argument and always returns false.
         */
        public static boolean isEnabledDefault(Flag flag) {
            return false;
        }
    }
}
