/*
 * Names config response codes. toString joins code and message, so C1 prints as "C1(TTL-Update)".
 */
package de.daltalix.lib;

public enum IOLConfigCode {
    C1("C1", "TTL-Update"),
    C2("C2", "Default-Config-Fallback"),
    C3("C3", "Force-Config-Update");

    final String code;
    final String message;

    IOLConfigCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString () {
        return this.code + "(" + this.message + ")";
    }
}
