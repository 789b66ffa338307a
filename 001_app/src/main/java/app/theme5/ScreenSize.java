/*
 * Eight screen size classes ordered from ExtraSmall to ExtraExtraLarge; their ordinals follow that
 * declared order.
 */
package app.theme5;

public enum ScreenSize {
    ExtraSmall,
    ExtraSmallVariant,
    Small,
    Medium,
    Large,
    LargeVariant,
    ExtraLarge,
    ExtraExtraLarge;

    private static final kotlin.enums.EnumEntries<ScreenSize> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
