package app.rxstate;

/**
 * Routes the untyped LiveData setters through RxState-typed ones. A value that is not an RxState
 * fails with ClassCastException.
 */
public class StateLiveData2 extends StateLiveData {

    /**
     * setValue is used rather than postValue, so this must run on the main thread.
     */
    public final void resetState() {
        setState(RxState.Companion.getData());
    }

    public void postState(RxState value) {
        // This calls super, because calling postValue on this object would route back into
        // postState and recurse.
        super.postValue(value);
    }

    public void setState(RxState value) {
        super.setValue(value);
    }

    @Override
    public void postValue(Object value) {
        postState((RxState) value);
    }

    @Override
    public void setValue(Object value) {
        setState((RxState) value);
    }
}
