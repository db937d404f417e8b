package co.norraren.seezr.presentation.dealcategory

import co.norraren.seezr.presentation.base.BaseViewModel

/**
 * Presenter for [DealCategoriesActivity].
 */
class DealCategoryPresenter(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies)
