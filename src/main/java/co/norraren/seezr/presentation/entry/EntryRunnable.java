/*
 * Supplies RxJava Actions for SignUpCallback that act on its enclosing SignUpViewModel through
 * this$0.
 */
package co.norraren.seezr.presentation.entry;

import co.norraren.seezr.R;
import co.norraren.seezr.presentation.base.CompletedEvent;

public final class EntryRunnable implements io.reactivex.functions.Action {
    // 0 shows the terms error, 1 reports completion
    public final int kind;
    public final Object owner;

    public EntryRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            // Kind 0 posts the ok_text string to the terms error data and then hides the terms
            // error. postValue lets both updates come from a background thread.
            SignUpViewModel.getTosErrorData(((SignUpCallback) this.owner).this$0).postValue(SignUpViewModel.getResourceProvider(((SignUpCallback) this.owner).this$0).getString(R.string.ok_text));
            SignUpViewModel.getTosErrorVisibleData(((SignUpCallback) this.owner).this$0).postValue(Boolean.FALSE);
        } else if (kind == 1) {
            SignUpViewModel.emitEvent(((SignUpCallback) this.owner).this$0, CompletedEvent.INSTANCE);
        } else {
            // Other kinds throw NullPointerException.
            throw null;
        }
    }
}
