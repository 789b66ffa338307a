/*
 * Nine ordered steps from None to ExtraExtraLarge; unlike ContentSize, its one Variant entry
 * follows Medium.
 */
package app.theme5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScaleSize {
    None,
    ExtraExtraSmall,
    ExtraSmall,
    Small,
    Medium,
    MediumVariant,
    Large,
    ExtraLarge,
    ExtraExtraLarge;

    private static final EnumEntries<ScaleSize> entries = EnumEntriesKt.enumEntries(values());
}
