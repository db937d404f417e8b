/*
 * Login page of the entry pager. It offers email sign-in from its fields, Google and phone sign-in
 * through FirebaseUI, and Facebook sign-in through the SDK login button. View model commands pick
 * a provider, record its name in loginProvider and start that flow. Results return through
 * onActivityResult: the FirebaseUI request codes go to the view model together with the recorded
 * provider, and all other codes go to the Facebook callback manager. A Facebook success turns the
 * access token into a Firebase credential, which the view model links and signs in with.
 */
package co.norraren.seezr.presentation.entry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.BaseEntryBinding
import co.norraren.seezr.presentation.base.BaseFragment
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.NoOpCommand
import co.norraren.seezr.presentation.base.RetryCommand
import co.norraren.seezr.presentation.base.ShowForgotPasswordDialog
import co.norraren.seezr.presentation.base.SignInWithGoogle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.FacebookAuthProvider
import kotlinx.android.synthetic.main.fragment_login.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Allows user to login.
 */
class LoginFragment : BaseFragment<LoginViewModel>(), ForgotPasswordDialogFragment.Listener {

    private val viewModelLazy: LoginViewModel by viewModel()

    override val viewModel: LoginViewModel get() = viewModelLazy

    private lateinit var binding: BaseEntryBinding

    /**
     * Holds the name of the most recently started flow. onSignInResult receives it, so it is set
     * before each flow is launched.
     */
    private var loginProvider = ""
    /**
     * These request codes tell the two FirebaseUI flows apart in onActivityResult. Any other code
     * is treated as Facebook's.
     */
    private val googleRequestCode = 123
    private val phoneRequestCode = 124

    /**
     * Created in onViewCreated. onActivityResult passes it every result whose request code is not
     * a FirebaseUI one.
     */
    private lateinit var fbCallbackManager: CallbackManager

    override fun onForgotPasswordEmailSubmitted(email: String) {
        viewModel.sendPasswordReset(email)
    }

    override fun onViewModelCommand(command: Command) {

        when (command) {
            is ShowForgotPasswordDialog -> {
                // Setting this fragment as the target is what lets the dialog call
                // onForgotPasswordEmailSubmitted back.
                ForgotPasswordDialogFragment().apply {
                    setTargetFragment(this@LoginFragment, 0)
                    show(this@LoginFragment.fragmentManager!!, ForgotPasswordDialogFragment::class.java.simpleName)
                }
            }

            is SignInWithGoogle -> {
                loginProvider = "google"
                launchAuthUi(listOf(AuthUI.IdpConfig.GoogleBuilder().build()), googleRequestCode)
            }

            is NoOpCommand -> {

                // Clicking the Facebook login button starts the SDK flow with the permissions set
                // in onViewCreated.
                loginProvider = "facebook"
                facebookLoginButton.performClick()
            }

            is RetryCommand -> {
                loginProvider = "phone"
                launchAuthUi(listOf(AuthUI.IdpConfig.PhoneBuilder().build()), phoneRequestCode)
            }

            else -> super.onViewModelCommand(command)
        }
    }

    /**
     * Smart Lock is turned off. Anonymous auto-upgrade makes FirebaseUI try to link the new
     * credential to a current anonymous user instead of replacing that user.
     */
    private fun launchAuthUi(providers: List<AuthUI.IdpConfig>, requestCode: Int) {

        val signInIntent =
            AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setIsSmartLockEnabled(false)
                .enableAnonymousUsersAutoUpgrade()
                .build()
        startActivityForResult(signInIntent, requestCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginBTN.setOnClickListener {
            viewModel.signInWithEmail(
                emailET.text.toString(),
                passwordET.text.toString()
            )
        }

        //Configure Facebook callbacks
        fbCallbackManager = CallbackManager.Factory.create()
        // Only the email permission is requested.
        facebookLoginButton.setPermissions(listOf("email"))

        // The callback is registered on the shared LoginManager, and results reach it through
        // fbCallbackManager.
        LoginManager.getInstance().registerCallback(fbCallbackManager, FacebookLoginCallback())

        val accessToken = AccessToken.getCurrentAccessToken()
        // A leftover Facebook session that has a profile is logged out, so a fresh Facebook login
        // is needed here.
        val isLoggedIn = accessToken != null && Profile.getCurrentProfile() != null

        if (isLoggedIn) LoginManager.getInstance().logOut()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        // Binds the view model as the layout's entry step. The lifecycle owner lets bound LiveData
        // refresh the views.
        binding.setEntryStep(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // fromResultIntent gives null when the data intent is null. The view model receives
            // whatever response and result code the flow returned.
            phoneRequestCode, googleRequestCode -> viewModel.onSignInResult(
                resultCode,
                IdpResponse.fromResultIntent(data),
                loginProvider
            )

            else -> fbCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Defines how to handle Facebook Login result
     */
    inner class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            // The provider name is passed as a literal on this path, and loginProvider is not read
            // here.
            viewModel.linkCredentialAndSignIn(
                FacebookAuthProvider.getCredential(loginResult.accessToken.token),
                "facebook"
            )
        }

        override fun onCancel() {
        }

        override fun onError(exception: FacebookException) {

        }
    }
}
