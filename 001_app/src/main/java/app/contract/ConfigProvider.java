/*
 * Contract with a single method, getConfig, that returns a raw kotlinx Flow for callers to
 * collect.
 */
package app.contract;

import kotlinx.coroutines.flow.Flow;

public interface ConfigProvider {
    Flow getConfig();
}
