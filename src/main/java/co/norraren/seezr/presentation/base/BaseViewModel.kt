/*
 * Base view model that holds shared dependencies, runs reactive work on the injected I/O scheduler
 * with results delivered on the UI scheduler, and sends one-off commands to the screen.
 * Subscriptions made through the subscribe helpers all go into one CompositeDisposable that
 * onCleared clears. Commands from sendCommand pass through a CommandBuffer that gates them on the
 * paused flag and emits them on the UI scheduler. performThrottledAction drops repeat calls with
 * the same id inside the configured cool-down.
 */
package co.norraren.seezr.presentation.base

import androidx.lifecycle.ViewModel
import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.domain.logging.Logger
import co.norraren.seezr.domain.logging.LoggerFactory
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.presentation.utils.IdleBufferingTransformer
import co.norraren.seezr.presentation.utils.ResourceProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

abstract class BaseViewModel(dependencies: Dependencies) : ViewModel() {
    val ioScheduler: Scheduler = dependencies.ioScheduler
    protected val timerScheduler: Scheduler = dependencies.timerScheduler
    val uiScheduler: Scheduler = dependencies.uiScheduler
    protected val resourceProvider: ResourceProvider = dependencies.resourceProvider
    protected val seezTracker: AnalyticsTracker = dependencies.seezTracker
    protected val logger: Logger = dependencies.loggerFactory.makeLogger(javaClass)
    val repository: IRepository = dependencies.repository
    protected val operatingCountryStore: OperatingCountryStore = dependencies.operatingCountryStore
    protected val timeProvider: TimeProvider = dependencies.timeProvider

    private val disposables = CompositeDisposable()
    /**
     * Starts true and is handed to the command buffer's IdleBufferingTransformer as the signal it
     * gates on; resume() sets it true and pause() sets it false.
     */
    private val pausedSubject = BehaviorSubject.createDefault(true)
    private val commandBuffer = CommandBuffer<Command>(null)

    /**
     * Hot stream connected at construction, so a subscriber only sees commands emitted after it
     * subscribes, apart from what the transformer holds back.
     */
    val commands: Observable<Command> = commandBuffer.stream
    private val lastActionTimes = mutableMapOf<String, Long>()
    private val actionCoolDownMs = dependencies.actionCoolDownMs

    /**
     * Unless overridden, the first command is CloseScreenCommand, the same as a close click.
     */
    open fun sendInitialCommand() {
        sendCommand(CloseScreenCommand)
    }

    open fun onCloseClicked() {
        sendCommand(CloseScreenCommand)
    }

    fun resume() = pausedSubject.onNext(true)

    fun pause() = pausedSubject.onNext(false)

    /**
     * Disposes every tracked subscription, so pending I/O results stop reaching callbacks once the
     * view model is cleared.
     */
    override fun onCleared() = disposables.clear()

    protected fun sendCommand(command: Command) = commandBuffer.push(command)

    fun getString(stringId: Int) = resourceProvider.getString(stringId)

    protected fun getFormattedString(stringId: Int, vararg formatArgs: Any) =
        resourceProvider.formatString(stringId, *formatArgs)

    /**
     * With no error callback, an error from the observable goes to RxJava's global error handler.
     */
    protected fun <T> subscribeObservable(
        observable: Observable<T>,
        onNext: (T) -> Unit
    ) = addSubscription {
        observable.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(onNext)
    }

    protected fun <T> subscribeObservableWithError(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) = addSubscription {
        observable.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(onNext, onError)
    }

    protected fun subscribeCompletable(
        completable: Completable,
        onCompleted: () -> Unit,
        onError: (Throwable) -> Unit
    ) = addSubscription {
        completable.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(onCompleted, onError)
    }

    protected fun <T> subscribeSingle(
        single: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        addSubscription {
            single.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(onSuccess, onError)
        }
    }

    /**
     * Inner so it can read the outer pausedSubject and uiScheduler. push emits into a
     * PublishSubject; stream lifts it through the transformer, moves emissions to the UI
     * scheduler, resubscribes upstream on error via retry(), and is published and connected so the
     * chain runs even with no subscriber.
     */
    private inner class CommandBuffer<T>(bufferSize: Int?) {
        private val subject = PublishSubject.create<T>()
        val stream: Observable<T> = subject.lift(
            IdleBufferingTransformer(
                pausedSubject,
                null
            )
        )
            .observeOn(uiScheduler)
            .retry()
            .publish()
            .apply { connect() }

        fun push(item: T) = subject.onNext(item)
    }

    /**
     * block runs at once, so the subscription is already live before its Disposable is added to
     * the set.
     */
    protected fun addSubscription(block: () -> Disposable) {
        disposables.add(block())
    }

    /**
     * Runs action at most once per actionCoolDownMs for each actionId; a call inside the window is
     * dropped, not queued. With a cool-down of 1000, a call at 5000 runs and stores 5000, one at
     * 5600 is dropped since 600 < 1000, and one at 6000 runs since 1000 >= 1000.
     */
    protected fun performThrottledAction(actionId: String = "GenericAction", action: () -> Unit) {
        // Read before the pruning below, which only removes entries that would pass the check
        // anyway, so the order does not change the outcome.
        val lastActionTime = lastActionTimes[actionId]
        val now = timeProvider.nowUtcMs()

        // Forget actions whose cool-down has expired
        lastActionTimes
            .filterValues { now - it >= actionCoolDownMs }
            .forEach { (key, _) -> lastActionTimes.remove(key) }

        if (lastActionTime == null ||
            (now - lastActionTime) >= actionCoolDownMs
        ) {
            // A fresh clock reading, so the stored time can be slightly later than now.
            lastActionTimes[actionId] = timeProvider.nowUtcMs()
            action()
        }
    }

    /**
     * Groups everything the base class needs, so a subclass passes one object to the constructor.
     */
    data class Dependencies(
        val resourceProvider: ResourceProvider,
        val repository: IRepository,
        val seezTracker: AnalyticsTracker,
        val ioScheduler: Scheduler,
        val timerScheduler: Scheduler,
        val uiScheduler: Scheduler,
        val loggerFactory: LoggerFactory,
        val operatingCountryStore: OperatingCountryStore,
        val timeProvider: TimeProvider,
        val actionCoolDownMs: Long
    )
}
