/*
 * Drives a loan calculator screen. It keeps the current calculation parameters in a
 * BehaviorSubject, turns user edits into new parameter values, and recalculates the loan once
 * edits settle. Each params emission first refreshes the input texts. Every emission after the
 * first one, which init supplies, also sets the loading flag, waits for a quiet period and runs
 * the calculation, dropping any older request still in flight. Results go to a second subject,
 * whose subscriber formats the rates, monthly payment and cost breakdown into LiveData. init must
 * run before any setter or click handler: setters do nothing until params exist, and every
 * price-based value needs the sale car.
 */
package co.norraren.seezr.presentation.loan

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenLinkCommand
import co.norraren.seezr.presentation.base.ValidationErrorCommand
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.IntLiveData
import co.norraren.seezr.presentation.utils.StringLiveData
import co.norraren.seezr.presentation.utils.ValueLiveData
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The debounce scheduler and delay are constructor parameters, defaulting to the computation
 * scheduler and 1000 ms, so a caller can pass a test scheduler or a shorter delay.
 */
class LoanViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val remoteConfigStore: RemoteConfigStore,
    internal val getLoanCalculation: GetLoanCalculation,
    internal val numberFormat: NumberFormat,
    debounceScheduler: Scheduler = Schedulers.computation(),
    debounceMillis: Long = 1000
) : BaseViewModel(baseDependencies) {

    private companion object

    /**
     * Holds the latest parameters. Setters read its current value synchronously and push a
     * modified copy, and handleLoanCalculation reads it to build the cost breakdown.
     */
    private val paramsSubject = BehaviorSubject.create<GetLoanCalculation.Params>()
    /**
     * Holds the latest result, either the initial one from init or one returned by the debounced
     * request; onCalculateClicked reads its redirect URL.
     */
    internal val loanCalculationSubject = BehaviorSubject.create<LoanCalculation>()

    private val mutableMonthlyPaymentText = StringLiveData()
    val monthlyPaymentText: LiveData<String> = mutableMonthlyPaymentText
    private val mutableDownPaymentInputText = StringLiveData()
    val downPaymentInputText: LiveData<String> = mutableDownPaymentInputText
    internal val mutableIsBankCustomer = BooleanValue(false)
    val isBankCustomer: LiveData<Boolean> = mutableIsBankCustomer
    internal val mutableLoanDurationText = StringLiveData()
    val loanDurationText: LiveData<String> = mutableLoanDurationText
    private val mutableDownPaymentText = StringLiveData()
    val downPaymentText: LiveData<String> = mutableDownPaymentText
    internal val mutableDownPayment = StringLiveData()
    val downPayment: LiveData<String> = mutableDownPayment
    private val mutableTotalInterestText = StringLiveData()
    val totalInterestText: LiveData<String> = mutableTotalInterestText
    private val mutableLoanDurationVisibility = IntLiveData(0)
    val loanDurationVisibility: LiveData<Int> = mutableLoanDurationVisibility
    private val mutableFlatRate = StringLiveData()
    val flatRate: LiveData<String> = mutableFlatRate
    private val mutableInterestRate = StringLiveData()
    val interestRate: LiveData<String> = mutableInterestRate
    internal val mutableLoanAmount = StringLiveData()
    val loanAmount: LiveData<String> = mutableLoanAmount
    internal val mutableIsSalaried = BooleanValue(false)
    val isSalaried: LiveData<Boolean> = mutableIsSalaried
    private val mutableIsApplicable = BooleanValue(false)
    val isApplicable: LiveData<Boolean> = mutableIsApplicable
    /**
     * Starts with the short hint, which matches the initial visibility value 0 that
     * updateDownPaymentError checks for.
     */
    private val mutableDownPaymentError = StringLiveData(getString(R.string.loan_calculator_down_payment_error_hint))
    val downPaymentError: LiveData<String> = mutableDownPaymentError
    private val mutableDownPaymentErrorVisibility = IntLiveData(0)
    val downPaymentErrorVisibility: LiveData<Int> = mutableDownPaymentErrorVisibility
    private val mutableLoanCalculation = ValueLiveData<CostBreakdown>()
    val loanCalculation: LiveData<CostBreakdown> = mutableLoanCalculation
    private val mutableLoanAmountText = StringLiveData(getString(R.string.loan_calculator_loan_amount_hint))
    val loanAmountText: LiveData<String> = mutableLoanAmountText
    private val mutableLengthOfServiceIndex = IntLiveData()
    val lengthOfServiceIndex: LiveData<Int> = mutableLengthOfServiceIndex
    private val mutableIsLoading = BooleanValue(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading
    internal val mutableSalaryText = StringLiveData()
    val salaryText: LiveData<String> = mutableSalaryText
    internal val mutableButtonColor = IntLiveData()
    val buttonColor: LiveData<Int> = mutableButtonColor
    // Filled from the params by LoanCalculationConsumer and from the remote config by RemoteConfigConsumer
    val employmentStatusText = StringLiveData()
    val lengthOfService = StringLiveData()
    val salaryHintText = StringLiveData()
    val bankCustomerText = StringLiveData()
    val durationInput = IntLiveData()
    val actionButtonText = StringLiveData()

    internal lateinit var saleCar: SaleCar

    /**
     * These are the bounds setDownPayment checks; both stay 0 until init sets them.
     */
    private var minDownPayment: Int = 0
    private var maxDownPayment: Int = 0

    /**
     * A missing price counts as 0, so a 50000 loan then shows a down payment of -50000.
     */
    internal val saleCarPriceValue: Int
        get() = saleCar.price ?: 0

    init {
        // Each params value refreshes the input texts and goes to LoanCalculationConsumer. skip(1)
        // stops the first value, which init supplies with a ready result, from starting a request.
        // Later values set the loading flag at once, but only a value followed by debounceMillis
        // of quiet is calculated, and switchMapSingle drops a running request's result when newer
        // params arrive.
        val loanCalculationDebouncer = paramsSubject
            .hide()
            .doOnNext { params ->
                mutableIsBankCustomer.setValue(params.isBankCustomer)
                // The down payment is the part of the price the loan does not cover: a price of
                // 200000 and an amount of 150000 show 50000.
                mutableDownPayment.setValue(numberFormat.format(saleCarPriceValue - params.amount))
                mutableLoanAmount.setValue(numberFormat.format(params.amount))
                mutableLengthOfServiceIndex.setValue(params.lengthOfServiceIndex)
            }
            .doOnNext(LoanCalculationConsumer(this))
            .skip(1)
            .doOnNext { mutableIsLoading.setValue(true) }
            .debounce(debounceMillis, TimeUnit.MILLISECONDS, debounceScheduler)
            .switchMapSingle(LoanCalculationFunction<GetLoanCalculation.Params, SingleSource<LoanCalculation>>(this))

        // Success and error both clear the loading flag; only a success is forwarded.
        subscribeObservableWithError(loanCalculationDebouncer, { result ->
            mutableIsLoading.setValue(false)
            // Going through the subject, rather than calling handleLoanCalculation directly, also
            // keeps the result available to onCalculateClicked.
            loanCalculationSubject.onNext(result)
        }, { mutableIsLoading.setValue(false) })

        subscribeObservableWithError(loanCalculationSubject.hide(), { handleLoanCalculation(it) }, { })
    }

    /**
     * Does nothing until params have been emitted. An operation returns null to mean no change,
     * which emits nothing and so starts no loading flag, debounce or request.
     */
    private fun applyParamsUpdate(operation: (GetLoanCalculation.Params) -> GetLoanCalculation.Params?) =
        paramsSubject.value?.let { params ->
            operation(params)?.let { updatedState ->
                paramsSubject.onNext(updatedState)
            }
        }

    private fun handleLoanCalculation(resultValue: LoanCalculation) = with(resultValue) {
        val applicable = resultValue.isApplicable
        // Formats with two decimals and a percent sign, so 4.5 becomes "4.50%". A non-applicable
        // result shows the not-applicable text for both rates and the monthly payment.
        val loanCalculatorFlatRate = if (applicable) String.format("%.2f%%", flatRate) else getString(R.string.loan_calculator_value_not_applicable)
        mutableFlatRate.setValue(loanCalculatorFlatRate)
        val loanCalculatorInterestRate = if (applicable) String.format("%.2f%%", interestRate) else getString(R.string.loan_calculator_value_not_applicable)
        mutableInterestRate.setValue(loanCalculatorInterestRate)
        val loanCalculatorMonthlyPayment =
                if (applicable) {
                    // An applicable result must carry an estimated monthly cost, because the !!
                    // throws otherwise; the cost is rounded before formatting, so 2345.6 becomes
                    // 2346.
                    val monthlyCost = numberFormat.format(estimatedMonthlyCost!!.roundToInt())
                    getFormattedString(R.string.loan_calculator_monthly_payment, monthlyCost, currency ?: "")
                } else getString(R.string.loan_calculator_value_not_applicable)
        mutableMonthlyPaymentText.setValue(loanCalculatorMonthlyPayment)

        mutableIsApplicable.setValue(applicable)

        // The breakdown is built only once params exist; init emits params before the initial
        // result, so the first result already finds them.
        paramsSubject.value?.let { params ->
            val hasInterest = totalInterestCost
            // A missing interest cost counts as 0.
            val totalInterestCost = hasInterest?.roundToInt() ?: 0

            val hasDownPayment = saleCarPriceValue - params.amount
            // Equals the price plus interest: with a price of 200000, a loan of 150000 and
            // interest of 12345.6, the down payment is 50000, the interest 12346 and the total
            // 212346.
            val totalCost = params.amount + (hasDownPayment + totalInterestCost)

            val hasTotalCost = if (applicable) numberFormat.format(totalCost) else getString(R.string.loan_calculator_value_not_applicable)
            val hasTotalInterest = if (applicable) numberFormat.format(totalInterestCost) else getString(R.string.loan_calculator_value_not_applicable)
            val calledLoanAmount = params.amount
            // The params stream set these texts for the latest params, so they match params.amount
            // here.
            val loanCalculatorDownPayment = mutableDownPayment.value ?: ""
            val loanCalculatorLoanAmount = mutableLoanAmount.value ?: ""

            mutableLoanCalculation.setValue(CostBreakdown(applicable, hasDownPayment, calledLoanAmount, totalInterestCost, hasTotalCost, loanCalculatorDownPayment, loanCalculatorLoanAmount, hasTotalInterest))
        }

    }

    /**
     * Salaried status and length of service must both be set, or a validation error is sent; with
     * no params at all, the first check already fails. With no result or no redirect URL the click
     * does nothing; otherwise the redirect is tracked before the link command is sent.
     */
    fun onCalculateClicked() = performThrottledAction {
        if (paramsSubject.value?.isSalaried == null) {
            sendCommand(ValidationErrorCommand)
            return@performThrottledAction
        }

        if (paramsSubject.value?.lengthOfService == null) {
            sendCommand(ValidationErrorCommand)
            return@performThrottledAction
        }

        val loanCalculationResult = loanCalculationSubject.value
            ?: return@performThrottledAction
        val params = paramsSubject.value ?: return@performThrottledAction

        val redirectUrl = loanCalculationResult.redirectUrl ?: return@performThrottledAction

        seezTracker.trackFabLoanCalculatorRedirect(saleCar, params, redirectUrl)

        sendCommand(OpenLinkCommand(redirectUrl))
    }
    

    /**
     * Emits only when the flag actually changes.
     */
    fun setBankCustomer(isBankCustomer: Boolean) = applyParamsUpdate { it.takeIf { it.isBankCustomer != isBankCustomer }?.copy(isBankCustomer = isBankCustomer) }


    /**
     * Any value other than 0, including -2, switches back to 0 and the short hint.
     */
    fun updateDownPaymentError() {
        // Switches between the states 0 and -2, each with its own text
        val isError = downPaymentErrorVisibility.value == 0
        mutableDownPaymentErrorVisibility.setValue(if (isError) -2 else 0)

        mutableDownPaymentError.setValue(if (isError) getString(R.string.loan_calculator_down_payment_error_expanded_hint) else getString(R.string.loan_calculator_down_payment_error_hint))
    }

    fun onDownPaymentClicked() = performThrottledAction {
        val currentLoanAmount = paramsSubject.value?.amount ?: return@performThrottledAction
        // The initial value is the current down payment, the price minus the loan amount.
        sendCommand(OpenDownPaymentSelection(minDownPayment, maxDownPayment, saleCarPriceValue - currentLoanAmount))
    }

    fun setDownPayment(value: Int) {
        // Both bounds are inclusive, and out-of-range values are dropped without feedback. For
        // example, a bank customer with a price of 100000 gets 8000 to 85000, and a down payment
        // of 20000 gives a loan amount of 80000.
        if (value < minDownPayment || value > maxDownPayment) return

        applyParamsUpdate { params ->
            val calculatedLoanAmount = saleCarPriceValue - value
            params.takeIf { it.amount != calculatedLoanAmount }?.copy(amount = calculatedLoanAmount)
        }
    }


    fun onDoneClicked() = performThrottledAction {
        sendCommand(Dismiss)
    }

    /**
     * null is accepted here, but onCalculateClicked rejects it.
     */
    fun setSalaried(isSalaried: Boolean?) = applyParamsUpdate { it.takeIf { it.isSalaried != isSalaried }?.copy(isSalaried = isSalaried) }

    override fun onCloseClicked() = performThrottledAction {
        sendCommand(Finish)
    }


    /**
     * Unlike the other setters, this one always emits, so even an unchanged selection starts a new
     * debounced calculation.
     */
    fun setLengthOfService(
        lengthOfServiceIndex: Int,
        lengthOfService: String
    ) = applyParamsUpdate { it.copy(lengthOfService = lengthOfService, lengthOfServiceIndex = lengthOfServiceIndex) }

    /**
     * Stores the input plus 12, so input 0 gives 12 and input 24 gives 36; comparing the shifted
     * value skips emitting an unchanged duration.
     */
    fun setLoanDuration(loanDurationValue: Int) = applyParamsUpdate { it.takeIf { it.duration != loanDurationValue + 12 }?.copy(duration = loanDurationValue + 12) }

    fun setMonthlySalary(inputValue: String) {
        // Input that is not a whole number, such as empty text or "12.5", is ignored and the
        // previous salary stays.
        val monthlySalary = inputValue.toLongOrNull() ?: return
        applyParamsUpdate { it.takeIf { it.monthlySalary != monthlySalary }?.copy(monthlySalary = monthlySalary) }
    }



    /**
     * saleCar is assigned first because the bounds and the params stream's text updates read its
     * price. The minimum down payment is 8000 for bank customers and 10000 otherwise, and the
     * maximum is the price minus 15000, so a price of 100000 gives 85000. A missing price gives a
     * maximum of -15000, which rejects every setDownPayment.
     */
    fun init(
        params: GetLoanCalculation.Params,
        loanCalculation: LoanCalculation,
        saleCar: SaleCar
    ) {
        this.saleCar = saleCar

        minDownPayment = if (params.isBankCustomer) 8000 else 10000
        maxDownPayment = saleCarPriceValue - 15000

        // Params are emitted before the result so that handleLoanCalculation finds them; the
        // request pipeline skips this first params value.
        paramsSubject.onNext(params)
        loanCalculationSubject.onNext(loanCalculation)

        // The remote config is fetched on the I/O scheduler and handed to RemoteConfigConsumer on
        // the UI scheduler.
        addSubscription {
            remoteConfigStore.getRemoteConfig()
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(RemoteConfigConsumer(this))
        }
    }

    // For the calculator's consumers and functions in this package
    internal fun dispatchEvent(command: Command) = sendCommand(command)

    internal fun getStringWithArgs(stringId: Int, vararg formatArgs: Any) = getFormattedString(stringId, *formatArgs)

    internal val tracker get() = seezTracker

    internal val requestScheduler get() = ioScheduler

    object Dismiss : Command

    object Finish : Command

    /**
     * These values use the same units as the car price.
     */
    data class OpenDownPaymentSelection(
        val minValue: Int,
        val maxValue: Int,
        val initialValue: Int
    ) : Command

    /**
     * The Int fields hold raw numbers. The total cost and total interest texts fall back to the
     * not-applicable string, while the down payment and loan amount texts are always the formatted
     * values.
     */
    data class CostBreakdown(
        val isApplicable: Boolean,
        val downPaymentValue: Int,
        val loanAmountValue: Int,
        val totalInterestValue: Int,
        val totalCostText: String,
        val downPaymentText: String,
        val loanAmountText: String,
        val totalInterestText: String
    )
}
