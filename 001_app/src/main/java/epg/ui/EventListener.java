/*
 * Single-method callback taking an untyped list and a three-argument function.
 */
package epg.ui;

import java.util.List;
import kotlin.jvm.functions.Function3;

public interface EventListener {
    void onEvent(List actionTarget, Function3 callback);
}
