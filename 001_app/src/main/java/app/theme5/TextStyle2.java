/*
 * Fifteen text style names in declared order: six headings, then three each of body, label and
 * info styles.
 */
package app.theme5;

public enum TextStyle2 {
    Heading01,
    Heading02,
    Heading03,
    Heading04,
    Heading05,
    Heading06,
    Body01,
    Body02,
    Body03,
    Label01,
    Label02,
    Label03,
    Info01,
    Info02,
    Info03;

    private static final kotlin.enums.EnumEntries<TextStyle2> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
