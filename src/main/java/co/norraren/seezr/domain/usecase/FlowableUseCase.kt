package co.norraren.seezr.domain.usecase

import co.norraren.seezr.domain.executor.PostExecutionThread

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

abstract class FlowableUseCase<T, in Params> constructor(
    private val postExecutionThread: PostExecutionThread
){

    /**
     * Tracks every subscriber passed to execute so clear or dispose can cancel it.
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
     * Builds an [Flowable] which will be used when executing the current [FlowableUseCase].
     */
    abstract fun buildUseCaseFlowable(params: Params? = null): Flowable<T>

    /**
     * Executes the current use case.
     *
     * @param observer [DisposableSubscriber] which will be listening to the flowable built
     * by the [buildUseCaseFlowable] method.
     * @param params Parameters (Optional) used to build/execute this use case.
     */
    open fun execute(observer: DisposableSubscriber<T>, params: Params? = null) {
        // Building and upstream work run on the io scheduler; items reach the observer on
        // postExecutionThread.
        val observable = this.buildUseCaseFlowable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(postExecutionThread.scheduler)
        observable.subscribeWith(observer)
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
