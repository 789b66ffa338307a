/*
 * Ten ordered size steps from None to ExtraExtraLarge, with Variant entries placed after Small and
 * Large.
 */
package app.theme5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentSize {
    None,
    ExtraExtraSmall,
    ExtraSmall,
    Small,
    SmallVariant,
    Medium,
    Large,
    LargeVariant,
    ExtraLarge,
    ExtraExtraLarge;

    private static final EnumEntries<ContentSize> entries = EnumEntriesKt.enumEntries(values());
}
