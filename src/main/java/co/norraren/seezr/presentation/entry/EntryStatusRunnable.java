/*
 * Supplies RxJava Actions for LoginCallback that act on its enclosing LoginViewModel through
 * this$0, and may run off the main thread.
 */
package co.norraren.seezr.presentation.entry;

import co.norraren.seezr.R;
import co.norraren.seezr.presentation.base.CompletedEvent;

public final class EntryStatusRunnable implements io.reactivex.functions.Action {
    // 0 shows the login failure, 1 reports completion
    public final int kind;
    public final Object owner;

    public EntryStatusRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            // The busy flag is cleared before the login_failed message is posted. postValue hands
            // both updates to the main thread.
            LoginViewModel.getBusyMutable(((LoginCallback) this.owner).this$0).postValue(Boolean.FALSE);
            LoginViewModel.getGeneralErrorMutable(((LoginCallback) this.owner).this$0).postValue(LoginViewModel.getStringProvider(((LoginCallback) this.owner).this$0).getString(R.string.login_failed));
        } else if (kind == 1) {
            // Kind 1 sends CompletedEvent through sendCommand.
            LoginViewModel.sendCommand(((LoginCallback) this.owner).this$0, CompletedEvent.INSTANCE);
        } else {
            // Other kinds throw NullPointerException.
            throw null;
        }
    }
}
