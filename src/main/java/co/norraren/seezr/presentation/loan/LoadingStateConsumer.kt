package co.norraren.seezr.presentation.loan

/**
 * The argument is ignored; every call sets the same two flags.
 */
internal class LoadingStateConsumer<T>(private val viewModel: LoanViewModel) : g.a.H.g<T> {
    override fun accept(params: T) {
        viewModel.isApplicableFlag.k(true)
        viewModel.utilityFlag.k(false)
    }
}
