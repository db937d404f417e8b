package co.norraren.seezr.presentation.listacar

import co.norraren.seezr.presentation.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The list-a-car screen, opened from the search category page.
 */
class ListACarActivity : BaseActivity<ListACarViewModel>() {

    override val viewModel: ListACarViewModel by viewModel()
}
