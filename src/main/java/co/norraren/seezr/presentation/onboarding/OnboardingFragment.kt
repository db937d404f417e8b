/*
 * Builds one onboarding slide from a page name passed in its arguments. It inflates that page's
 * layout and fills the message view with the page's HTML string, styled white. On the first and
 * last slides it wires buttons to OnboardingButtonListener. Each button marks onboarding as seen
 * in preferences, reports the choice to the tracker, then opens EntryActivity and finishes the
 * host activity.
 */
package co.norraren.seezr.presentation.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.edit
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.entry.EntryActivity
import co.norraren.seezr.presentation.utils.ResourceProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFragment : BaseFragment2<OnboardingSlideViewModel>() {

    override val viewModel: OnboardingSlideViewModel by viewModel()
    private val resourceProvider: ResourceProvider by inject()

    /**
     * Declaration order sets pager order and item count in OnboardingActivity, so FIRST is
     * position 0 and FIFTH is position 4. A new value also needs a branch in the when below,
     * because that when is an expression and must cover every value.
     */
    enum class OnboardingPage(val layoutRes: Int) {
        FIRST(R.layout.onboarding_first_layout),
        SECOND(R.layout.onboarding_second_layout),
        THIRD(R.layout.onboarding_third_layout),
        FOURTH(R.layout.onboarding_fourth_layout),
        FIFTH(R.layout.onboarding_fifth_layout);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val arguments = arguments

        // A missing bundle or key fails here. A name that is present but unknown makes valueOf
        // throw IllegalArgumentException on the next line instead.
        if (arguments == null || arguments.getString(ARG_PAGE) == null)
            throw IllegalArgumentException("Argument $ARG_PAGE must be set and must be a valid ${OnboardingPage::class.java.name} name")

        val page = OnboardingPage.valueOf(arguments.getString(ARG_PAGE)!!)

        val view = layoutInflater.inflate(page.layoutRes, container, false)

        // Each branch's last line is the message text. The FIRST and FIFTH branches also attach
        // button listeners, so their layouts must contain those button ids, or the call on the
        // findViewById result fails.
        val formattedText = when (page) {
            OnboardingPage.FIRST -> {
                view.findViewById<Button>(R.id.signInBtn).setOnClickListener(OnboardingButtonListener(OnboardingButtonListener.OnboardingAction.SIGN_IN, this))
                view.findViewById<Button>(R.id.registerBtn).setOnClickListener(OnboardingButtonListener(OnboardingButtonListener.OnboardingAction.SIGN_UP, this))
                resourceProvider.formatHtml(R.string.main_msg)
            }
            OnboardingPage.SECOND -> resourceProvider.formatHtml(R.string.order_activity_explained)
            OnboardingPage.THIRD -> resourceProvider.formatHtml(R.string.sellers_personal_info)
            OnboardingPage.FOURTH -> resourceProvider.formatHtml(R.string.driver_features)
            OnboardingPage.FIFTH -> {
                view.findViewById<Button>(R.id.startBrowsingButton).setOnClickListener(OnboardingButtonListener(OnboardingButtonListener.OnboardingAction.BROWSE, this))
                resourceProvider.formatHtml(R.string.extra_features)
            }
        }

        // The white colour is applied on top of the HTML formatting. SPANNABLE stores the text as
        // a Spannable, so its spans are kept.
        view.findViewById<TextView>(R.id.message).setText(resourceProvider.styleWithColor(formattedText, android.R.color.white), TextView.BufferType.SPANNABLE)

        return view
    }

    override fun releaseViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the fragment to reach its preferences, tracker and activity; the action fixed at
     * construction picks the branch in onClick.
     */
    class OnboardingButtonListener(private val onboardingAction: OnboardingAction, private val fragment: OnboardingFragment): View.OnClickListener {

        enum class OnboardingAction {
            SIGN_IN, SIGN_UP, BROWSE
        }

        override fun onClick(view: View) {
            when(onboardingAction) {
                OnboardingAction.SIGN_IN -> {
                    // All three branches write the same seen flag first, so it is saved before any
                    // navigation starts.
                    fragment.preferences.edit { putBoolean("onboarding_slider_seen", true) }
                    with(fragment) {
                        // In each action exactly one of the three tracking flags is true, and
                        // product is null for all button actions.
                        this.seezTracker.trackOnboarding(signUp = false, signIn =  true, browse = false, product = null)
                        // Sign in and sign up differ only in the second argument, true (the login
                        // tab) here and false (the sign-up tab) below.
                        EntryActivity.start(activity, true, false)
                        activity?.finish()
                    }
                }
                OnboardingAction.SIGN_UP -> {
                    fragment.preferences.edit { putBoolean("onboarding_slider_seen", true) }
                    with(fragment) {
                        this.seezTracker.trackOnboarding(signUp = true, signIn =  false, browse = false, product = null)
                        EntryActivity.start(activity, false, false)
                        activity?.finish()
                    }
                }
                OnboardingAction.BROWSE -> {
                    fragment.preferences.edit { putBoolean("onboarding_slider_seen", true) }
                    with(fragment) {
                        this.seezTracker.trackOnboarding(signUp = false, signIn = false, browse = true, product = null)
                        // Browsing opens EntryActivity with a plain intent and no extras, unlike
                        // the two start calls above.
                        val intent = Intent(fragment.activity, EntryActivity::class.java)
                        fragment.startActivity(intent)
                        fragment.activity?.finish()
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_PAGE = "page"
    }
}
