package de.daltalix.lib;

/**
 * Privacy setting a session is started with; its name is sent with every request.
 */
public enum IOLSessionPrivacySetting {
    LIN(PrivacyConstants.LIN_PRIVACY_NAME);

    final String name;

    IOLSessionPrivacySetting(String name) {
        this.name = name;
    }
}
