/*
 * Immutable value holding an app update status and whether the optional update dialog was
 * dismissed, with value-style equals, hashCode and toString so two states with the same contents
 * compare equal.
 */
package app.main;

import app.update.UpdateStatus;

public final class MainUiState {
    private final UpdateStatus appUpdateState;
    private final boolean wasOptionalUpdateDialogDismissed;

    public MainUiState(UpdateStatus appUpdateState, boolean wasOptionalUpdateDialogDismissed) {
        this.appUpdateState = appUpdateState;
        this.wasOptionalUpdateDialogDismissed = wasOptionalUpdateDialogDismissed;
    }

    public final UpdateStatus getAppUpdateState() {
        return this.appUpdateState;
    }

    public final boolean getWasOptionalUpdateDialogDismissed() {
        return this.wasOptionalUpdateDialogDismissed;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MainUiState)) {
            return false;
        }
        // The update status is compared by reference (!=), not through equals.
        if (this.appUpdateState != ((MainUiState) object).appUpdateState) {
            return false;
        }
        if (this.wasOptionalUpdateDialogDismissed != ((MainUiState) object).wasOptionalUpdateDialogDismissed) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null status hashes to 0, so for example (null, true) gives 0 * 31 +
        // Boolean.hashCode(true) = 1231.
        int stateHash = this.appUpdateState == null ? 0 : this.appUpdateState.hashCode();
        return stateHash * 31 + Boolean.hashCode(this.wasOptionalUpdateDialogDismissed);
    }

    @Override
    public String toString() {
        // Renders, for example, MainUiState(appUpdateState=null,
        // wasOptionalUpdateDialogDismissed=false).
        return "MainUiState(appUpdateState=" + this.appUpdateState + ", wasOptionalUpdateDialogDismissed=" + this.wasOptionalUpdateDialogDismissed + ')';
    }
}
