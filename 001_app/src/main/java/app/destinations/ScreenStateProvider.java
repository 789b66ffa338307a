/*
 * Exposes a screen's navigation events as a coroutine Flow for collectors to observe.
 */
package app.destinations;

import kotlinx.coroutines.flow.Flow;

public interface ScreenStateProvider {
    Flow<NavigationEvent> getScreenState();
}
