/*
 * Checks a sign-up form and publishes an error text and visibility flag for each field. On a valid
 * form with the terms accepted, it creates the account and then runs firebaseGetIdToken with
 * "email". signUp writes every field's error pair before any early return, so errors from an
 * earlier attempt clear on each try. Results reach the screen as commands: success, the failure
 * dialog, or the dismiss dialog for unaccepted terms.
 */
package co.norraren.seezr.presentation.entry

import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.auth.FirebaseCreateUser
import co.norraren.seezr.domain.interactor.auth.FirebaseGetIdToken
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ShowDismissDialogCommand
import co.norraren.seezr.presentation.base.ShowRequestFailedDialog
import co.norraren.seezr.presentation.base.SignInSuccessCommand
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.StringLiveData

/**
 * The sign-up form's view model, written from its users (SignUpFragment, the fragment_signup binding
 * EntryFormBinding, EntrySignUpPresenterDefinition). It checks the form, then creates the e-mail
 * account and stores its session the way LoginViewModel does for a login.
 */
class SignUpViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val firebaseCreateUser: FirebaseCreateUser,
    private val firebaseGetIdToken: FirebaseGetIdToken
) : BaseViewModel(baseDependencies) {

    /**
     * Each field's error text and visibility flag are set together, and an empty string goes with
     * a hidden error.
     */
    private val fullNameErrorMutable = StringLiveData()
    val fullNameError: LiveData<String> = fullNameErrorMutable

    private val fullNameErrorVisibleMutable = BooleanValue(false)
    val fullNameErrorVisible: LiveData<Boolean> = fullNameErrorVisibleMutable

    private val emailErrorMutable = StringLiveData()
    val emailError: LiveData<String> = emailErrorMutable

    private val emailErrorVisibleMutable = BooleanValue(false)
    val emailErrorVisible: LiveData<Boolean> = emailErrorVisibleMutable

    private val passwordErrorMutable = StringLiveData()
    val passwordError: LiveData<String> = passwordErrorMutable

    private val passwordErrorVisibleMutable = BooleanValue(false)
    val passwordErrorVisible: LiveData<Boolean> = passwordErrorVisibleMutable

    /** The binding shows this on the form's error view. */
    private val tosErrorMutable = StringLiveData()
    val tosError: LiveData<String> = tosErrorMutable

    /**
     * True only while the create-and-token chain runs.
     */
    private val loaderVisibilityMutable = BooleanValue(false)
    val loaderVisibility: LiveData<Boolean> = loaderVisibilityMutable

    /**
     * Every field is checked in one pass; an unticked terms box shows the dismiss dialog. Only a
     * valid form starts the account creation.
     */
    fun signUp(fullName: String, email: String, password: String, tosAccepted: Boolean) {
        // A blank name fails, including a whitespace-only one, but the password only needs one
        // character. For example, "  " fails the name check yet passes as a password.
        val fullNameValid = fullName.isNotBlank()
        val emailValid = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        val passwordValid = password.isNotEmpty()
        fullNameErrorMutable.value = if (fullNameValid) "" else getString(R.string.error_full_name_empty)
        fullNameErrorVisibleMutable.value = !fullNameValid
        emailErrorMutable.value = if (emailValid) "" else getString(R.string.error_invalid_email)
        emailErrorVisibleMutable.value = !emailValid
        passwordErrorMutable.value = if (passwordValid) "" else getString(R.string.error_password_empty)
        passwordErrorVisibleMutable.value = !passwordValid
        // Terms are checked only after all fields pass, so the dismiss dialog appears only for an
        // otherwise valid form.
        if (!fullNameValid || !emailValid || !passwordValid) return
        if (!tosAccepted) {
            sendCommand(ShowDismissDialogCommand)
            return
        }
        // Shown before subscribing; doFinally hides it again after success, error or disposal.
        loaderVisibilityMutable.value = true
        // The token step starts only once account creation completes, and an error from either
        // step goes straight to the failure handler.
        addSubscription {
            firebaseCreateUser(email, password, fullName)
                .andThen(firebaseGetIdToken("email"))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { loaderVisibilityMutable.value = false }
                .subscribe({ sendCommand(SignInSuccessCommand) }, {
                    // Falls back to a localized message when the error carries none.
                    sendCommand(ShowRequestFailedDialog(it.message ?: getString(R.string.error_failed_signup_try_again)))
                })
        }
    }
}
