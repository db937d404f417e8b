/*
 * Shows one insurance option's title and HTML description, taken from the intent extras "Title"
 * and "Description". The view model is bound as presenter but holds no state. The select button
 * returns result code 3 with an empty intent and then finishes. The caller learns that the plan
 * was chosen from the code alone, with no data attached.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance

import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.InsuranceStepBinding
import co.norraren.seezr.presentation.base.BaseActivity
import kotlinx.android.synthetic.main.activity_insurance_option_details.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsuranceOptionDetailsActivity : BaseActivity<InsuranceOptionDetailsViewModel>() {

    override val viewModel: InsuranceOptionDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<InsuranceStepBinding>(this, R.layout.activity_insurance_option_details)
        binding.lifecycleOwner = this
        binding.setPresenter(viewModel)

        // Either extra may be missing; the matching view then keeps the text it has in the layout.
        val title = intent?.getStringExtra("Title")
        val description = intent?.getStringExtra("Description")

        title?.let {
            this.toolbarTitleTV.text = it
        }

        description?.let {
            // The description is rendered as HTML in compact mode
            this.descriptionTV.text = HtmlCompat.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        }

        selectInsurancePlan.setOnClickListener {
            val intent = Intent()
            // The intent has no extras, so callers must tell this choice apart by result code 3
            // alone.
            setResult(3, intent)

            finish()

        }

    }
}
