/*
 * Runs the delivery step of the purchase flow. Every edit to the address field is passed into
 * DeliveryStepViewModel, and the field's look follows the view model's pickupSelected value.
 * Commands from the view model arrive through onViewModelCommand. A ShowProgressScreen command
 * opens a time picker, and the picked time comes back through onTimeChosen, which updates both the
 * shown label and the view model. Instances are built with create, so the Order is attached as an
 * argument before the fragment is shown.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import co.norraren.seezr.databinding.PurchaseStepBinding
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowProgressScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs.TimePickerDialogFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepFragment
import co.norraren.seezr.presentation.utils.AppUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Calendar

class DeliveryAddressFragment : StepFragment(), TimePickerDialogFragment.Listener {

  override val layoutResId = R.layout.fragment_delivery_step
  /**
   * Resolved lazily from Koin on first access, so the view model is fetched only when binding or
   * the view first needs it.
   */
  override val viewModel by lazy { getViewModel<DeliveryStepViewModel>() }

  override fun bindViewModel(binding: ViewDataBinding) {
    (binding as PurchaseStepBinding).setViewModel(viewModel)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Adjust-pan keeps the window size fixed and shifts the content so the focused address field
    // stays above the keyboard.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    viewModel.pickupSelected.observe(viewLifecycleOwner, object : Observer<Boolean> {
      override fun onChanged(selected: Boolean?) {
        // When pickup is selected, the underline tint is cleared and the pickup text colour is
        // used; otherwise both the tint and the text turn white.
        if (selected!!) {
          requireView().findViewById<EditText>(R.id.deliveryAddress).apply {
            backgroundTintList = null
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.pickupTextColor))
          }
        } else {
          requireView().findViewById<EditText>(R.id.deliveryAddress).apply {
            backgroundTintList =
              ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), android.R.color.white))
            setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.white))
          }
        }
      }

    })

    requireView().findViewById<EditText>(R.id.deliveryAddress).apply {
      addTextChangedListener(object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          // The whole current text is sent after each change, so the view model holds the latest
          // full address rather than a single edit.
          viewModel.setAddress(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      })
    }

  }

  override fun onViewModelCommand(command: Command) {
    if (command is ShowProgressScreen) {
      TimePickerDialogFragment().apply {
        // This fragment is registered as the dialog's target with request code 0, which lets the
        // dialog reach it as a TimePickerDialogFragment.Listener.
        setTargetFragment(this@DeliveryAddressFragment, 0)
        show(this@DeliveryAddressFragment.fragmentManager!!, null)
      }
    }
    else super.onViewModelCommand(command)
  }

  override fun onTimeChosen(hour: Int, minute: Int) {
    val calendar = Calendar.getInstance()
    // The calendar starts at the current moment and only hour and minute are replaced, so the date
    // and seconds stay current; for example, hour 14 and minute 5 give today at 14:05.
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)

    // The label is set just before setTime, so the formatted text and the stored hour and minute
    // come from the same pick.
    viewModel.timeLabel.value = AppUtils.formatTime(calendar.time)
    viewModel.setTime(hour, minute)
  }

  companion object {
    fun create(order: Order) = DeliveryAddressFragment().apply { putOrderArgument(order) }
  }
}
