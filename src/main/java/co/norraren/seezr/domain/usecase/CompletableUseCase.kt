package co.norraren.seezr.domain.usecase

import co.norraren.seezr.domain.executor.PostExecutionThread

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Abstract class for a UseCase that emits no element, only completion or an error
 *
 * Params the type of parameters sent to the UseCase (can be Void)
 */
abstract class CompletableUseCase<in Params> constructor(
    private val postExecutionThread: PostExecutionThread
) {

    /**
     * Tracks every observer passed to execute so clear or dispose can cancel it.
     */
    private val compositeDisposable = CompositeDisposable()


    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun clear(){
        // Cancels current subscriptions but keeps the container usable for later execute calls.
        compositeDisposable.clear()
    }

    /**
     * Builds [Completable]
     */
    abstract fun buildUseCaseCompletable(params: Params? = null): Completable

    /**
     * Executes the current use case.
     *
     * @param observer [DisposableCompletableObserver] which will be listening to the completable
     * built by the [buildUseCaseCompletable] method.
     * @param params Parameters (Optional) used to build/execute this use case.
     */
    open fun execute(observer: DisposableCompletableObserver, params: Params? = null) {
        // Building and upstream work run on the io scheduler; completion reaches the observer on
        // postExecutionThread.
        val completable = this.buildUseCaseCompletable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(postExecutionThread.scheduler)
        completable.subscribeWith(observer)
        // The observer itself is tracked, so disposing the container cancels its subscription.
        addDisposable(observer)
    }

    /**
     * Dispose from current [CompositeDisposable].
     */
    fun dispose() {
        if (!compositeDisposable.isDisposed) {
            // Permanent: after this, any observer added by execute is disposed at once.
            compositeDisposable.dispose()
        }
    }
}
