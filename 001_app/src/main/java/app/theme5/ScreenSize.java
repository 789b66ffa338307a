package app.theme5;

/**
 * Ordinals follow declaration order, so inserting a constant shifts every later ordinal.
 */
public enum ScreenSize {
    ExtraSmall,
    ExtraSmallVariant,
    Small,
    Medium,
    Large,
    LargeVariant,
    ExtraLarge,
    ExtraExtraLarge;

    private static final Ta.a_2 entries = Ta.b_2.a(values());
}
