/*
 * Hosts a WebView for one sale car, passed under the SALE_CAR extra, and initializes a
 * CarDetailsViewModel2 with it. The page is bound to the view model through data binding.
 * Contact-seller commands from the view model open ContactOptionsDialogFragment, and the selection
 * it returns goes back to the view model. Every link tapped inside the page loads in this same
 * WebView.
 */
package co.norraren.seezr.presentation.cardetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.CarDetailsBinding
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.contactoptions.ContactOption
import co.norraren.seezr.contactoptions.ContactOptionsDialogFragment
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenContactSellerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SaleCarsBrowserActivity : BaseActivity<CarDetailsViewModel2>(), ContactOptionsDialogFragment.Listener {
    companion object {
        /**
         * Both createIntent and the other details screen write the car under this key, and
         * onCreate reads it back from the same key.
         */
        val SALE_CAR: String = "sale_car"
        @JvmStatic
        fun createIntent(activity: Activity, saleCar: SaleCar): Intent {
            return Intent(activity, SaleCarsBrowserActivity::class.java).putExtra(SALE_CAR, saleCar)
        }
    }
    override val viewModel: CarDetailsViewModel2 by viewModel()

    /**
     * Only the contact-seller command is handled here, and every other command falls through to
     * BaseActivity.
     */
    override fun handleCommand(command: Command): Boolean {
        when (command) {
            is OpenContactSellerDialog -> {
                ContactOptionsDialogFragment.newInstance(command.options)
                        .show(supportFragmentManager, ContactOptionsDialogFragment::class.java.simpleName)
            }
            else -> return super.handleCommand(command)
        }
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<CarDetailsBinding>(this, R.layout.activity_car_details_browser)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        val saleCar = intent.getParcelableExtra<SaleCar>(SALE_CAR)
        // Without a car there is nothing to show, so the activity logs, finishes, and returns
        // early so that the view model is never initialized with null.
        if (saleCar == null) {
            logger.error(SaleCarsBrowserActivity::class.java.name + " created but extra " + SALE_CAR + " was null")
            finish()
            return
        }
        viewModel.initialize(saleCar)
        val webView = findViewById<WebView>(R.id.carDetailsWebView)
        // Installs a client that keeps navigation inside this WebView.
        webView.webViewClient = BrowserWebViewClient()
        // JavaScript Support
        webView.settings.setJavaScriptEnabled(true)

        // Set local storage is enabled
        webView.settings.setDomStorageEnabled(true)
    }

    override fun onContactOptionSelected(listingId: String, contactOption: ContactOption) {
        viewModel.onContactClicked(listingId, contactOption)
    }

    class BrowserWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the URL manually keeps every link inside the WebView
         * instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
        }
    }
}
