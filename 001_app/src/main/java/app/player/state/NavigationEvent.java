/*
 * Closed set of navigation requests, each a stateless singleton reached through INSTANCE. Equality
 * is by type only and each hashCode is a fixed constant, so the events behave consistently as map
 * keys and in type-based matching. toString gives the bare event name.
 */
package app.player.state;

public interface NavigationEvent {
    /**
     * The private constructor leaves INSTANCE as the only object; equals still accepts any
     * NavigateUp, which keeps it consistent with the constant hashCode.
     */
    public static final class NavigateUp implements NavigationEvent {
        public static final NavigateUp INSTANCE = new NavigateUp();

        private NavigateUp() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateUp)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1063354152;
        }

        public String toString() {
            return "NavigateUp";
        }
    }

    public static final class OpenSearch implements NavigationEvent {
        public static final OpenSearch INSTANCE = new OpenSearch();

        private OpenSearch() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenSearch)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -465068082;
        }

        public String toString() {
            return "OpenSearch";
        }
    }

    /**
     * Declared without static, but classes nested in an interface are implicitly static, so
     * Profile behaves like the other two.
     */
    public final class Profile implements NavigationEvent {
        public static final Profile INSTANCE = new Profile();

        private Profile() {

        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Profile)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 566668269;
        }

        public String toString() {
            return "Profile";
        }
    }
}
