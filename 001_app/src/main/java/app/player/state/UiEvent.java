/*
 * Closed set of user interactions on a screen: back arrow, profile icon, retry and search clicks.
 * Each is a singleton with a private constructor and an INSTANCE field. Each compares equal to any
 * object of its own class and returns a fixed hashCode, so equal events hash alike. Holding no
 * fields, the events carry no payload, and consumers tell them apart by type alone.
 */
package app.player.state;

public interface UiEvent {

    /**
     * Reuse INSTANCE rather than creating events; comparing against INSTANCE by identity agrees
     * with equals because no other instance can be made.
     */
    public static final class OnBackArrowClick implements UiEvent {

        public static final OnBackArrowClick INSTANCE = new OnBackArrowClick();

        private OnBackArrowClick() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnBackArrowClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -169511487;
        }

        public String toString() {
            return "OnBackArrowClick";
        }
    }

    public static final class OnProfileIconClick implements UiEvent {
        public static final OnProfileIconClick INSTANCE = new OnProfileIconClick();

        private OnProfileIconClick() {

        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnProfileIconClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -1785399135;
        }

        public String toString() {
            return "OnProfileIconClick";
        }
    }

    /**
     * Like the others, the retry event carries no information on what failed; the receiver must
     * know what to retry from its own state.
     */
    public static final class OnRetryClick implements UiEvent {

        public static final OnRetryClick INSTANCE = new OnRetryClick();

        private OnRetryClick() {

        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnRetryClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -1654039621;
        }

        public String toString() {
            return "OnRetryClick";
        }
    }

    public static final class OnSearchClick implements UiEvent {
        public static final OnSearchClick INSTANCE = new OnSearchClick();

        private OnSearchClick() {

        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnSearchClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1420589093;
        }

        public String toString() {
            return "OnSearchClick";
        }
    }
}
