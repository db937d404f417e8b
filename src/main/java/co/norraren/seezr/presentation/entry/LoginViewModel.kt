/*
 * Drives the login screen by validating email and password input and running Firebase sign-in use
 * cases on the IO scheduler. Results come back on the UI scheduler and reach the screen through
 * LiveData fields and one-off commands. Sign-in flows end by fetching an ID token tagged with a
 * provider name and, on success, sending SignInSuccessCommand. Every failure is routed to
 * handleAuthError, which maps the Firebase exception type to a field error, a failure dialog or a
 * logged report. FirebaseUI results arrive through onSignInResult, which completes sign-in, links
 * a credential, or shows a dialog.
 */
package co.norraren.seezr.presentation.entry

import android.app.Activity.RESULT_OK
import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.auth.FirebaseDeleteAnonymousUser
import co.norraren.seezr.domain.interactor.auth.FirebaseGetIdToken
import co.norraren.seezr.domain.interactor.auth.FirebaseSendResetPasswordEmail
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithCredential
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithEmail
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.NoOpCommand
import co.norraren.seezr.presentation.base.ResetPasswordEmailSentCommand
import co.norraren.seezr.presentation.base.RetryCommand
import co.norraren.seezr.presentation.base.ShowForgotPasswordDialog
import co.norraren.seezr.presentation.base.ShowRequestFailedDialog
import co.norraren.seezr.presentation.base.SignInSuccessCommand
import co.norraren.seezr.presentation.base.SignInWithGoogle
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.StringLiveData
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException

class LoginViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val firebaseGetIdToken: FirebaseGetIdToken,
    private val firebaseSignInWithEmail: FirebaseSignInWithEmail,
    private val firebaseSignInWithCredential: FirebaseSignInWithCredential,
    private val firebaseDeleteAnonymousUser: FirebaseDeleteAnonymousUser,
    private val firebaseSendResetPasswordEmail: FirebaseSendResetPasswordEmail,
    private val hasGoogleServices: Boolean
) : BaseViewModel(baseDependencies) {

    private val emailErrorMutable = StringLiveData()
    val emailError: LiveData<String> = emailErrorMutable

    /**
     * Set to false when a valid email submit starts.
     */
    private val emailErrorEnabledMutable = BooleanValue()
    val emailErrorEnabled: LiveData<Boolean> = emailErrorEnabledMutable

    private val passwordErrorMutable = StringLiveData()
    val passwordError: LiveData<String> = passwordErrorMutable

    private val passwordErrorEnabledMutable = BooleanValue()
    val passwordErrorEnabled: LiveData<Boolean> = passwordErrorEnabledMutable

    /**
     * Starts out holding the default error text and is cleared to an empty string when a valid
     * email submit starts.
     */
    private val generalErrorMutable =
        StringLiveData(resourceProvider.getString(R.string.error_default))
    val generalError: LiveData<String> = generalErrorMutable

    /**
     * True only while the email sign-in request runs.
     */
    private val busyMutable = BooleanValue()
    val busy: LiveData<Boolean> = busyMutable

    /**
     * The order of the when branches matters: both specific exceptions are FirebaseAuthException
     * subtypes, so placing the generic branch first would catch them. Wrong credentials show a
     * dialog, an unknown user sets emailError instead, other Firebase errors show their own
     * message or error_unknown, and any other throwable is only logged, with no UI feedback.
     */
    internal fun handleAuthError(t: Throwable) {
        when (t) {
            is FirebaseAuthInvalidCredentialsException -> sendCommand(

                ShowRequestFailedDialog(resourceProvider.getString(R.string.error_wrong_credentials))
            )
            is FirebaseAuthInvalidUserException -> {
                emailErrorMutable.value =
                    resourceProvider.getString(R.string.error_no_account_found)
            }
            is FirebaseAuthException ->
                sendCommand(ShowRequestFailedDialog(failMessage = t.message ?: getString(R.string.error_unknown)))
            else -> logger.reportException(t)
        }
    }

    /**
     * A null credential does nothing. Otherwise andThen deletes the anonymous user first and signs
     * in with the credential only after that completes; if either step fails, handleAuthError gets
     * the error and no token is fetched.
     */
    fun linkCredentialAndSignIn(credential: AuthCredential?, loginProvider: String) {
        credential?.also {
            addSubscription {
                firebaseDeleteAnonymousUser()
                    .andThen(firebaseSignInWithCredential(credential))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ signInWithProvider(loginProvider) }, ::handleAuthError)
            }
        }
    }

    fun isGoogleAvailable() = hasGoogleServices

    /**
     * RESULT_OK goes straight to fetching the token for loginProvider. Otherwise the error code
     * picks the reaction: code 1 shows the account-not-found dialog, 5 links credentialForLinking,
     * 12 shows the cancelled dialog, and any other value, for example 3, shows the try-again
     * dialog.
     */
    fun onSignInResult(resultCode: Int, response: IdpResponse?, loginProvider: String) {
        if (resultCode == RESULT_OK)
            signInWithProvider(loginProvider)
        else {
            // A null response returns silently, before any error code is read.
            if (response == null)
                return

            // Branch on the FirebaseUI error code
            if (response.error!!.errorCode == 1)
                sendCommand(
                    ShowRequestFailedDialog(resourceProvider.getString(
                        R.string.error_failed_signin_account_not_found
                    ))
                )
            else if (response.error!!.errorCode == 5)
                // If credentialForLinking is null, linkCredentialAndSignIn does nothing, so no
                // message is shown for this case.
                linkCredentialAndSignIn(response.credentialForLinking, loginProvider)
            else if (response.error!!.errorCode == 12)
                sendCommand(
                    ShowRequestFailedDialog(resourceProvider.getString(
                        R.string.error_signin_failed_cancelled
                    ))
                )
            else
                sendCommand(
                    ShowRequestFailedDialog(resourceProvider.getString(
                        R.string.error_failed_signup_try_again
                    ))
                )
        }

    }

    fun signInWithFacebook() {
        sendCommand(NoOpCommand)
    }

    fun showForgotPassword() {
        sendCommand(ShowForgotPasswordDialog)
    }

    fun signInWithGoogle() {
        sendCommand(SignInWithGoogle)
    }

    /**
     * Both checks run before deciding, so both field errors can be set at once. For example, "abc"
     * with an empty password sets emailError and passwordError and starts no request. Only when
     * both pass is the general error cleared, busy raised and both error flags turned off.
     */
    fun signInWithEmail(email: String, password: String) {
        var valid = true
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            emailErrorMutable.value = resourceProvider.getString(R.string.error_invalid_email)
            valid = false
        }
        if (password.isEmpty()) {
            passwordErrorMutable.value = resourceProvider.getString(R.string.error_password_empty)
            valid = false
        }
        if (valid) {
            generalErrorMutable.value = ""
            busyMutable.value = true
            emailErrorEnabledMutable.value = false
            passwordErrorEnabledMutable.value = false
            addSubscription {
                // The token is requested with the provider tag "email" only after sign-in
                // completes. doFinally lowers busy on success and on error alike.
                firebaseSignInWithEmail(email, password)
                    .andThen(firebaseGetIdToken("email"))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .doFinally { busyMutable.value = false }
                    .subscribe({ sendCommand(SignInSuccessCommand) }, ::handleAuthError)
            }
        }
    }

    fun signInWithPhone() {
        sendCommand(RetryCommand)
    }

    /**
     * Used after a FirebaseUI success and after credential linking. It does not touch busy, so no
     * progress state is shown on these paths.
     */
    fun signInWithProvider(loginProvider: String) {
        addSubscription {
            firebaseGetIdToken(loginProvider)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ sendCommand(SignInSuccessCommand) }, ::handleAuthError)
        }
    }

    /**
     * Unlike signInWithEmail, the address is not checked against the email pattern here. Errors go
     * through handleAuthError, so a FirebaseAuthInvalidUserException sets emailError instead of
     * showing a dialog.
     */
    fun sendPasswordReset(email: String) {
        addSubscription {
            firebaseSendResetPasswordEmail(email)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ sendCommand(ResetPasswordEmailSentCommand) }, ::handleAuthError)
        }
    }

}

/**
 * What ErrorConsumer and SubscribeRunnable (LoginViewModel's sign-in callbacks as separate classes)
 * read: the view model and the provider being signed in with.
 */
internal class SignInCapture(val viewModel: LoginViewModel, val provider: String)
