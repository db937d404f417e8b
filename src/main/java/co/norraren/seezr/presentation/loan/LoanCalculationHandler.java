package co.norraren.seezr.presentation.loan;

import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation;

/**
 * The result must be a LoanCalculation. Kinds other than 0 and 1 throw NullPointerException, and
 * both kinds return the Kotlin unit value.
 */
public final class LoanCalculationHandler extends kotlin.o.c.k_2 implements kotlin.o.b.l<LoanCalculation, kotlin.j_2> {
    // Selects how the calculation result is handled
    public final int kind;
    public final Object owner;

    public LoanCalculationHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        int kind = this.kind;
        if (kind == 0) {
            LoanCalculation loanCalculation = (LoanCalculation) result;
            // The calculation is forwarded before the applicable flag is set to false.
            LoanViewModel.downPaymentText((LoanViewModel) this.owner).onNext(loanCalculation);
            LoanViewModel.getIsApplicableFlag((LoanViewModel) this.owner).m(Boolean.FALSE);
        } else if (kind == 1) {
            LoanCalculation loanCalculation = (LoanCalculation) result;
            LoanViewModel loanViewModel = (LoanViewModel) this.owner;
            kotlin.o.c.j_2.d(loanCalculation, "it");
            LoanViewModel.isRequiredLive(loanViewModel, loanCalculation);
        } else {
            throw null;
        }
        return kotlin.j_2.a;
    }
}
