/*
 * Hosts the sign-up form by binding fragment_signup to SignUpViewModel through data binding. On
 * the create-account click it reads the name, email and password fields and the terms checkbox and
 * passes them to signUp. The terms label is rendered from HTML with clickable links.
 * ShowDismissDialogCommand is handled here by showing DismissDialogFragment, and every other
 * command goes to BaseFragment.
 */
package co.norraren.seezr.presentation.entry

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.EntryBinding2
import co.norraren.seezr.presentation.base.BaseFragment
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ShowDismissDialogCommand
import co.norraren.seezr.presentation.profile.DismissDialogFragment
import com.google.android.material.textfield.TextInputEditText
import androidx.core.text.HtmlCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : BaseFragment<SignUpViewModel>() {
    /**
     * Supplied by Koin's viewModel delegate and created on first access.
     */
    override val viewModel: SignUpViewModel by viewModel()
    private lateinit var binding: EntryBinding2
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FROM_HTML_MODE_LEGACY turns the resource's markup into styled text with link spans.
        view.findViewById<CheckBox>(R.id.TOSAgreementCheckbox).text =
            HtmlCompat.fromHtml(getString(R.string.TOSAgreementRichText), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod, the link spans in the label would not respond to taps.
        view.findViewById<CheckBox>(R.id.TOSAgreementCheckbox).movementMethod = LinkMovementMethod.getInstance()
        // Field values are read when the button is clicked, so the latest text and checked state
        // are sent.
        view.findViewById<Button>(R.id.createAccountBTN).setOnClickListener {
            viewModel.signUp(
                view.findViewById<TextInputEditText>(R.id.fullNameET).text.toString(),
                view.findViewById<TextInputEditText>(R.id.emailET).text.toString(),
                view.findViewById<TextInputEditText>(R.id.passwordET).text.toString(),
                view.findViewById<CheckBox>(R.id.TOSAgreementCheckbox).isChecked
            )
        }
    }

    override fun onViewModelCommand(command: Command) {
        if (command is ShowDismissDialogCommand)
            // The class's simple name serves as the fragment tag.
            DismissDialogFragment().show(childFragmentManager, DismissDialogFragment::class.java.simpleName)
        else
            super.onViewModelCommand(command)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
