/*
 * Redirects setValue and postValue through setState and postState, so overriding those two methods
 * intercepts every update.
 */
package app.rxstate;

public class StateLiveData2<T> extends StateLiveData<T> {

    public final void resetState() {
        setState(RxState.Companion.empty());
    }

    public void postState(RxState<T> value) {
        super.postValue(value);
    }

    /**
     * Calls super.setValue directly, so the setValue override below does not recurse back into
     * this method.
     */
    public void setState(RxState<T> value) {
        super.setValue(value);
    }

    @Override
    public void postValue(RxState<T> value) {
        postState(value);
    }

    @Override
    public void setValue(RxState<T> value) {
        setState(value);
    }
}
