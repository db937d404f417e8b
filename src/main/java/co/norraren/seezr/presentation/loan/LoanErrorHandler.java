/*
 * Error callback for LoanViewModel. It ignores the throwable's contents and only checks it for
 * null. It then dispatches a toast built from installment_plans_error_message and, after that,
 * CloseScreenCommand.
 */
package co.norraren.seezr.presentation.loan;

import co.norraren.seezr.R;
import co.norraren.seezr.presentation.base.CloseScreenCommand;
import co.norraren.seezr.presentation.base.ToastCommand;

public final class LoanErrorHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    // Both kinds show the error and close the screen
    public final int kind;
    public final Object owner;

    public LoanErrorHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke(Throwable error) {
        int kind = this.kind;
        if (kind == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) error, "it");
            LoanViewModel loanViewModel = (LoanViewModel) this.owner;
            // The toast is dispatched first and the close command second, and both go through
            // dispatchEvent.
            LoanViewModel.dispatchEvent(loanViewModel, new ToastCommand(LoanViewModel.getString(loanViewModel, R.string.installment_plans_error_message)));
            LoanViewModel.dispatchEvent((LoanViewModel) this.owner, CloseScreenCommand.INSTANCE);
        } else if (kind == 1) {
            // Kind 1 repeats kind 0 step for step, so both kinds have the same effect.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) error, "it");
            LoanViewModel loanViewModel = (LoanViewModel) this.owner;
            LoanViewModel.dispatchEvent(loanViewModel, new ToastCommand(LoanViewModel.getString(loanViewModel, R.string.installment_plans_error_message)));
            LoanViewModel.dispatchEvent((LoanViewModel) this.owner, CloseScreenCommand.INSTANCE);
        } else {
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
