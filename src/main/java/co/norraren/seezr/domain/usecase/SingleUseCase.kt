package co.norraren.seezr.domain.usecase

import co.norraren.seezr.domain.executor.PostExecutionThread

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Abstract class for a UseCase that returns 1 single element
 *
 * T the type of the element that will be emitted by the observable
 * Params the type of parameters sent to the UseCase (can be Void)
 */
abstract class SingleUseCase<T, in Params> constructor(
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
     * Builds [Single]
     */
    abstract fun buildUseCaseSingle(params: Params? = null): Single<T>

    /**
     * Executes the current use case.
     *
     * @param observer [DisposableSingleObserver] which will be listening to the single built
     * by the [buildUseCaseSingle] method.
     * @param params Parameters (Optional) used to build/execute this use case.
     */
    open fun execute(observer: DisposableSingleObserver<T>, params: Params? = null) {
        // Building and upstream work run on the io scheduler; the result reaches the observer on
        // postExecutionThread.
        val single = this.buildUseCaseSingle(params)
            .subscribeOn(Schedulers.io())
            .observeOn(postExecutionThread.scheduler)
        single.subscribeWith(observer)
        // The observer itself is tracked, so disposing the container cancels its subscription.
        addDisposable(observer)
    }

    /**
     * Dispose from current [CompositeDisposable].
     */
    fun dispose() {
        if (!compositeDisposable.isDisposed) {
            // Permanent: after this, any observer added by execute is disposed at once and never
            // receives a result.
            compositeDisposable.dispose()
        }
    }
}
