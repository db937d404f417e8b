package co.norraren.seezr.presentation.loan

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.LoanFormBinding
import co.norraren.seezr.presentation.base.BackNavigationCommand
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ValidationErrorCommand
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The loan calculator for one sale car, opened by BaseActivity for OpenLoanScreen with the extras
 * "Params", "SaleCar" and "LoanCalculation". The layout is bound to the view model; the pickers
 * report back through the dialog listeners below, the salary field through its text watcher.
 */
class LoanActivity : BaseActivity<LoanViewModel>(),
        DownPaymentDialogFragment.Listener,
        EmploymentStatusDialogFragment.Listener,
        LengthOfServiceDialogFragment.Listener {

    override val viewModel: LoanViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<LoanFormBinding>(this, R.layout.activity_loan)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // The view model outlives a recreation (e.g. a rotation), so it is set up on a fresh start only
        if (savedInstanceState == null) {
            viewModel.init(
                    intent.getParcelableExtra("Params")!!,
                    intent.getParcelableExtra("LoanCalculation")!!,
                    intent.getParcelableExtra("SaleCar")!!)
        }

        // The two pickers have no command of their own: their rows open them directly
        binding.captionText.setOnClickListener {
            EmploymentStatusDialogFragment().show(supportFragmentManager, EmploymentStatusDialogFragment::class.java.simpleName)
        }
        binding.hintText.setOnClickListener {
            LengthOfServiceDialogFragment().show(supportFragmentManager, LengthOfServiceDialogFragment::class.java.simpleName)
        }
        // The salary goes to the view model as typed; the field shows it back with grouping
        // separators, which are dropped here, and the cursor stays at its end
        binding.inputField.doAfterTextChanged { text ->
            viewModel.setMonthlySalary(text.toString().filter(Char::isDigit))
            binding.inputField.setSelection(binding.inputField.length())
        }
        viewModel.salaryHintText.observe(this) { binding.inputField.hint = it }
    }

    override fun handleCommand(command: Command): Boolean {
        return if (super.handleCommand(command)) true else
            when (command) {
                // Done on the form only puts the keyboard away
                is LoanViewModel.Dismiss -> super.handleCommand(BackNavigationCommand)
                is LoanViewModel.Finish -> { finish(); true }
                is LoanViewModel.OpenDownPaymentSelection -> {
                    DownPaymentDialogFragment().apply {
                        arguments = bundleOf(
                                "MinValue" to command.minValue,
                                "MaxValue" to command.maxValue,
                                "InitialValue" to command.initialValue)
                    }.show(supportFragmentManager, DownPaymentDialogFragment::class.java.simpleName)
                    true
                }
                is ValidationErrorCommand -> {
                    Toast.makeText(this, R.string.loan_calculator_validation_error, Toast.LENGTH_LONG).show(); true
                }
                else -> false
            }
    }

    override fun onValueSelected(value: Int) = viewModel.setDownPayment(value)

    override fun onSalariedSelected(isSalaried: Boolean) {
        viewModel.setSalaried(isSalaried)
    }

    override fun onInputValue(inputValue: Int, actual: String) {
        viewModel.setLengthOfService(inputValue, actual)
    }
}
