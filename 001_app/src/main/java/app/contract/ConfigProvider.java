package app.contract;

import Ab.i_2;

public interface ConfigProvider {
    /**
     * Single accessor; implementations decide where the i_2 value comes from.
     */
    i_2 getConfig();
}
