/*
 * A single flag constant, ShowStripedButton; the private entries list holds just it.
 */
package app.theme5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeatureFlag {
    ShowStripedButton;

    private static final EnumEntries<FeatureFlag> entries = EnumEntriesKt.enumEntries(values());
}
