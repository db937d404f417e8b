/*
 * Builds an RxJava operator that holds back items while a Boolean idle stream reports true, and
 * releases them when it turns false. apply wraps each downstream observer in a BufferingObserver.
 * That observer subscribes to the idle stream in onSubscribe and gives downstream one composite
 * disposable that covers both the source and that stream. Until the idle stream first emits, items
 * pass straight through.
 */
package co.norraren.seezr.presentation.utils

import io.reactivex.Observable
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import java.util.LinkedList
import java.util.Queue

class IdleBufferingTransformer<T> internal constructor(
    private val idleObserver: Observable<Boolean>,
    private val maxBufferSize: Int? = null
) : ObservableOperator<T, T> {

    class BufferingObserver<T>(
        private val idleObserver: Observable<Boolean>,
        private val downstream: Observer<in T>,
        private val maxBufferSize: Int? = null
    ) : Observer<T> {

        private var buffer: Queue<T> = LinkedList()

        private val disposables = CompositeDisposable()
        /**
         * Written only by the idle stream's callback; onNext reads it to choose between buffering
         * and forwarding.
         */
        private var paused = false

        /**
         * Ensures a single terminal event: later items are dropped and a later error goes to
         * RxJavaPlugins.
         */
        private var completed = false

        override fun onSubscribe(d: Disposable) {
            disposables.addAll(
                d,
                idleObserver
                    .distinctUntilChanged()
                    .subscribe({ idle ->
                        if (idle) {
                            paused = true
                            // pause emission
                        } else {
                            paused = false
                            // flush
                            buffer.forEach { onNext(it) }
                            buffer.clear()
                        }
                    },
                        {
                            // Either terminal event of the idle stream also ends the downstream.
                            onError(it)
                        },
                        {
                            onComplete()
                        })
            )
            downstream.onSubscribe(disposables)
        }

        override fun onError(e: Throwable) {
            if (completed) {
                RxJavaPlugins.onError(e)
                return
            }
            completed = true
            disposables.dispose()
            downstream.onError(e)
        }

        override fun onNext(t: T) {
            if (completed) return
            if (paused) {
                // When full, the oldest item is dropped. With maxBufferSize 2 and a, b, c arriving
                // while paused, b and c remain. Null means no bound.
                if (maxBufferSize != null && buffer.size == maxBufferSize) {
                    buffer.poll()
                }
                buffer.offer(t)
            } else {
                downstream.onNext(t)
            }

        }

        override fun onComplete() {
            if (completed) return
            completed = true
            disposables.dispose()
            downstream.onComplete()
        }
    }

    override fun apply(observer: Observer<in T>): Observer<in T> {
        return BufferingObserver(idleObserver, observer, maxBufferSize)
    }
}
