/*
 * Defines the navigation events a screen emits. NavigateUp is a private-constructor singleton
 * whose equals accepts any NavigateUp and whose hash is a fixed constant, so it acts as a single
 * value in sets and comparisons.
 */
package app.destinations;

public interface NavigationEvent {
    
    final class NavigateUp implements NavigationEvent {
        public static final NavigateUp INSTANCE = new NavigateUp();
    
        @Override
        public String toString() {
            return "NavigateUp";
        }
    
        @Override
        public int hashCode() {
            return -1442562420;
        }
    
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateUp)) return false;
            return true;
        }
        
        private NavigateUp() {
        }
    }
}
