/*
 * Shows the deal category layout and links its custom back button to the presenter, which Koin
 * supplies as a view model. Pressing the button makes the presenter send its initial command.
 */
package co.norraren.seezr.presentation.dealcategory

import android.os.Bundle
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseActivity
import kotlinx.android.synthetic.main.activity_deal_category.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class DealCategoriesActivity : BaseActivity<DealCategoryPresenter>() {

    override val presenter: DealCategoryPresenter by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deal_category)

        customBackBTN.setOnClickListener {
            presenter.sendInitialCommand()
        }
    }

}
