package de.daltalix.lib;

final class SessionTypeNames {

    static boolean isSzm(IOLSessionType sessionType) {
        return sessionType == IOLSessionType.SZM;
    }

    /**
     * Prefix of the cached config file and of the packaged default config, e.g. "szm_".
     */
    static String getPathPrefix(IOLSessionType sessionType) {
        return sessionType.state + "_";
    }
}
