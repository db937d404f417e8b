/*
 * A loan summary card that switches between three states driven by a
 * CarDetailsViewModel.LoanViewData. It shows a progress bar while loading, an error message with a
 * retry button on error, or the payment figures with an apply button otherwise. init resolves the
 * views once and groups them into detailViews and errorViews, so bindData can show or hide each
 * group together. Retry taps are forwarded to the RetryListener set by setListener.
 */
package co.norraren.seezr.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.norraren.seezr.R
import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel
import co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone
import kotlinx.android.synthetic.main.v_loan.view.*

class LoanView @JvmOverloads constructor(ctx: Context, attr: AttributeSet) : ConstraintLayout(ctx, attr) {
    private val titleView : TextView

    private val monthlyPaymentView : TextView
    private val downPaymentView : TextView
    private val interestView : TextView

    // Labels and values for the three figures plus the apply button, shown or hidden as one group.
    private val detailViews : Array<View>

    private val progressView : View
    private val errorViews : Array<View>
    // Retry taps before setListener is called are ignored.
    private var listener : RetryListener? = null

    init {
        setBackgroundResource(R.drawable.dr_r_loan_background)

        View.inflate(ctx, R.layout.v_loan, this)

        titleView = findViewById(R.id.titleTextView)

        val monthlyPaymentTextView : View = findViewById(R.id.monthlyPaymentTV)
        monthlyPaymentView = findViewById(R.id.monthlyPaymentValueTextView)
        val downPaymentTextView : View = findViewById(R.id.downPaymentTextView)
        downPaymentView = findViewById(R.id.downPaymentValueTextView)
        val interestTextView : View = findViewById(R.id.interestTextView)
        interestView = findViewById(R.id.interestValueTextView)
        val applyButton : View = findViewById(R.id.applyButton)
        detailViews = arrayOf(monthlyPaymentTextView, monthlyPaymentView, downPaymentTextView, downPaymentView, interestTextView, interestView, applyButton)

        progressView = findViewById(R.id.progressBar)

        val retryButton: View = findViewById(R.id.retryButton)
        retryButton.setOnClickListener {
            listener?.onRetry()
        }

        val errorMessage: View = findViewById(R.id.errorMessageTextView)
        errorViews = arrayOf(retryButton, errorMessage)

    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setApplyText(applyText: String?) {
        // applyButton here is reached through the synthetic layout accessor for R.id.applyButton,
        // the same id that init puts into detailViews.
        applyButton.text = applyText
    }

    fun setListener(listener : RetryListener) {
        this.listener = listener
    }

    fun bindData(value: CarDetailsViewModel.LoanViewData?) {
        if (value != null) {
            // Loading takes priority over error. With isLoading true and isError true, only the
            // progress bar shows. With isLoading false and isError true, the error views show.
            // With both false, the details show.
            setVisibleOrGone(progressView, value.isLoading)

            errorViews.forEach {
                setVisibleOrGone(it, value.isError && !value.isLoading)
            }

            detailViews.forEach {
                setVisibleOrGone(it, !value.isError && !value.isLoading)
            }

            monthlyPaymentView.text = value.monthlyPayment
            downPaymentView.text = value.interest
            interestView.text = value.downPayment
        } else {
            // Without data every group is hidden, leaving only the title and the background.
            errorViews.forEach {
                it.setVisibility(GONE)
            }

            detailViews.forEach {
                it.setVisibility(GONE)
            }

            progressView.setVisibility(GONE)
        }
    }


    interface RetryListener {
        fun onRetry()
    }
}
