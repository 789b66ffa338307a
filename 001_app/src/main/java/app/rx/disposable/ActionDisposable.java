/*
 * Wraps an Action in a ReferenceDisposable so that disposing it runs the action through
 * onDisposed; anything the action throws is rethrown as whatever Exceptions.wrap returns.
 */
package app.rx.disposable;

import rxutil.Exceptions;

import rxfunctions.Action;

final class ActionDisposable extends ReferenceDisposable {

    ActionDisposable(Action value) {
        super(value);
    }

    @Override
    protected void onDisposed(Object value) {
        runAction((Action) value);
    }

    protected void runAction(Action value) {
        try {
            value.run();
        } catch (Throwable throwable) {
            throw Exceptions.wrap(throwable);
        }
    }

    @Override
    public String toString() {
        return "ActionDisposable(disposed=" + this.isDisposed() + ", " + this.get() + ")";
    }
}
