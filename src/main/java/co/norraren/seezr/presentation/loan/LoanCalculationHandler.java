/*
 * Routes a LoanCalculation result into LoanViewModel. Kind 0 feeds it to the down-payment stream
 * with onNext and then sets the applicable flag to false. Kind 1 passes it to isRequiredLive.
 */
package co.norraren.seezr.presentation.loan;

import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation;

public final class LoanCalculationHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<LoanCalculation, kotlin.Unit> {
    // Selects how the calculation result is handled
    public final int kind;
    public final Object owner;

    public LoanCalculationHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke(LoanCalculation result) {
        int kind = this.kind;
        if (kind == 0) {
            LoanCalculation loanCalculation = (LoanCalculation) result;
            // Kind 0 does no null check, so the value reaches onNext exactly as it was received.
            LoanViewModel.downPaymentText((LoanViewModel) this.owner).onNext(loanCalculation);
            LoanViewModel.getIsApplicableFlag((LoanViewModel) this.owner).setValue(Boolean.FALSE);
        } else if (kind == 1) {
            LoanCalculation loanCalculation = (LoanCalculation) result;
            LoanViewModel loanViewModel = (LoanViewModel) this.owner;
            // Only kind 1 checks the calculation for null before using it.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loanCalculation, "it");
            LoanViewModel.isRequiredLive(loanViewModel, loanCalculation);
        } else {
            // Other kinds throw NullPointerException.
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
