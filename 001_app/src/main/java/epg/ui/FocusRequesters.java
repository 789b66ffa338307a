/*
 * Owns nine FocusRequester objects per instance; six are exposed through single getters and the
 * last three only through an ordered list. Each new instance creates new requesters, so callers
 * that need the same focus targets must share one instance.
 */
package epg.ui;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.focus.FocusRequester;

import java.util.List;

public final class FocusRequesters {
    private final FocusRequester eighthFocus = new FocusRequester();
    private final FocusRequester fifthFocus = new FocusRequester();
    private final FocusRequester firstFocus = new FocusRequester();
    private final FocusRequester fourthFocus = new FocusRequester();
    /**
     * Holds the seventh, eighth and ninth requesters in that order; these three have no getters of
     * their own.
     */
    private final List<FocusRequester> focusOrder;
    private final FocusRequester ninthFocus = new FocusRequester();
    private final FocusRequester secondFocus = new FocusRequester();
    private final FocusRequester seventhFocus = new FocusRequester();
    private final FocusRequester sixthFocus = new FocusRequester();
    private final FocusRequester thirdFocus = new FocusRequester();

    public FocusRequesters() {
        // Field initializers run before this constructor body, so the three requesters already
        // exist when they are put in the list.
        this.focusOrder = CollectionsKt.listOf(new FocusRequester[]{this.seventhFocus, this.eighthFocus, this.ninthFocus});
    }

    public final List<FocusRequester> getFocusOrder() {
        return this.focusOrder;
    }

    public final FocusRequester getFifthFocus() {
        return this.sixthFocus;
    }

    public final FocusRequester getFirstFocus() {
        return this.firstFocus;
    }

    public final FocusRequester getFourthFocus() {
        return this.fourthFocus;
    }

    public final FocusRequester getSecondFocus() {
        return this.secondFocus;
    }

    public final FocusRequester getSixthFocus() {
        return this.fifthFocus;
    }

    public final FocusRequester getThirdFocus() {
        return this.thirdFocus;
    }
}
