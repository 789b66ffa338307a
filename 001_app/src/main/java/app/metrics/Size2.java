/*
 * Models a size as either a pixel count, Pixels, or the singleton Undefined. Pixels keeps its
 * logic in static helpers that take a raw int, and its equals, hashCode and toString just call
 * them with the stored px.
 */
package app.metrics;

public interface Size2 {

    final class Pixels implements Size2 {
        private final int px;

        private Pixels(int px) {
            this.px = px;
        }

        /**
         * Wraps px without checking it; requirePositive is the separate range check, so 0 or -3
         * throw and 8 is returned unchanged.
         */
        public static final Pixels box(int px) {
            return new Pixels(px);
        }

        public static int requirePositive(int px) {
            if (px <= 0) {
                throw new IllegalArgumentException("px must be > 0.");
            }
            return px;
        }

        public static boolean isEqual(int px, Object other) {
            if (!(other instanceof Pixels)) {
                return false;
            }
            return px == ((Pixels) other).getPx();
        }

        /**
         * The hash is px itself, so Pixels.box(8) hashes to 8, consistent with isEqual, which
         * compares px only.
         */
        public static int hashCodeOf(int px) {
            return px;
        }

        public static String toStringOf(int px) {
            return "Pixels(px=" + px + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(px, other);
        }

        public final int getPx() {
            return px;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(px);
        }

        @Override
        public String toString() {
            return toStringOf(px);
        }
    }

    final class Undefined implements Size2 {
        public static final Undefined INSTANCE = new Undefined();

        private Undefined() {}

        @Override
        public boolean equals(Object other) {
            // Any Undefined instance equals any other, so equality does not depend on INSTANCE
            // being the only one.
            if (this == other) {
                return true;
            }
            if (!(other instanceof Undefined)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2093724603;
        }

        @Override
        public String toString() {
            return "Undefined";
        }
    }
}
