/*
 * Holds the string "LIN" as a privacy-setting name constant shared within the package.
 */
package de.daltalix.lib;

final class PrivacyConstants {
    static final String LIN_PRIVACY_NAME = "LIN";
}
