/*
 * Lists nine button size options; the private entries field wraps values() as a Kotlin EnumEntries
 * list.
 */
package app.theme5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonSize {

    None,
    NoneVariant,
    Small,
    Medium,
    MediumVariant,
    LargePrimary,
    LargeSecondary,
    LargeTertiary,
    Full;

    private static final EnumEntries<ButtonSize> entries= EnumEntriesKt.enumEntries(values());
}
