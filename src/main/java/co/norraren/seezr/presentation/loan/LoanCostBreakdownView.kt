/*
 * Inflates the cost breakdown layout into itself and passes a LoanViewModel.CostBreakdown to the
 * ring chart and to four text fields.
 */
package co.norraren.seezr.presentation.loan

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.norraren.seezr.R

class LoanCostBreakdownView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val cakeView: LoanCostBreakdownCakeView
    private val totalCostValue: TextView
    private val downPaymentValue: TextView
    private val loanAmountValue: TextView
    private val totalInterestValue: TextView

    init {
        // The child views are looked up right after inflating, so these fields are set before any
        // call to setCostBreakdown.
        inflate(context, R.layout.loan_cost_breakdown, this)
        cakeView = findViewById(R.id.cakeView)
        totalCostValue = findViewById(R.id.totalCostValue)
        downPaymentValue = findViewById(R.id.downPaymentValue)
        loanAmountValue = findViewById(R.id.loanAmountValue)
        totalInterestValue = findViewById(R.id.totalInterestValue)
    }

    fun setCostBreakdown(costBreakdown: LoanViewModel.CostBreakdown?) {
        // A null or non-applicable breakdown animates the chart down to empty. The texts are still
        // taken from the breakdown afterwards, and a null breakdown sets all four to null, which
        // leaves them empty.
        if (costBreakdown == null || !costBreakdown.isApplicable) {
            cakeView.setValues(0, 0, 0)
        } else {
            cakeView.setValues(
                costBreakdown.downPaymentValue,
                costBreakdown.loanAmountValue,
                costBreakdown.totalInterestValue
            )
        }

        totalCostValue.text = costBreakdown?.totalCostText
        downPaymentValue.text = costBreakdown?.downPaymentText
        loanAmountValue.text = costBreakdown?.loanAmountText
        totalInterestValue.text = costBreakdown?.totalInterestText
    }
}
