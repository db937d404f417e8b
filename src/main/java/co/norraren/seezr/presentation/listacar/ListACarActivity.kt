package co.norraren.seezr.presentation.listacar

import android.os.Bundle
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The list-a-car screen, opened from the search category page over its blurred content; its button
 * (the page where a car is listed) and close control go through the view model.
 */
class ListACarActivity : BaseActivity<ListACarViewModel>() {

    override val viewModel: ListACarViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_a_car)
        findViewById<android.view.View>(R.id.listCarButton).setOnClickListener { viewModel.onListCarClicked() }
        findViewById<android.view.View>(R.id.closeButton).setOnClickListener { viewModel.onCloseClicked() }
    }
}
