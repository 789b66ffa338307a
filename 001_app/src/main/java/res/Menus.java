package res;

/** Menu resource ids, read the same way as the other holders in this package. */
public final class Menus {
    public static final int expandedController = de.dradefen.dalletec.R.menu.expanded_controller;
}
